/*
 * Builds the ObjectBox database model for four entities and hands it to a store builder. builder()
 * asks getModel() for the serialized model bytes, then registers each entity's generated info
 * object on the BoxStoreBuilder. getModel() runs one private method per entity against a single
 * shared ModelBuilder. Each of those methods opens an entity, sets its id pair and last property
 * id, adds properties in positional order, and closes the entity with entityDone(). The
 * last-entity, last-index and last-relation values set before the entities must agree with what
 * the entity methods declare.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    /**
     * Returns a builder that still has to be built before a store exists. The model bytes are
     * rebuilt on every call, since getModel() keeps no cache.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // These four registrations match, one to one, the four entities that getModel() declares,
        // and they are listed in the same order.
        builder.entity(CallLogEntity_.__INSTANCE);
        builder.entity(CustomCallEntity_.__INSTANCE);
        builder.entity(ThemeData_.__INSTANCE);
        builder.entity(TopTab_.__INSTANCE);
        for (int i = 0; i < 10; i++) {

        }
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // This pair must equal TopTab's entity pair, id(4, 2718717038781565460L), which is the
        // highest entity id declared below. Each id pairs a local sequence number with a long uid.
        modelBuilder.lastEntityId(4, 2718717038781565460L);
        // Zero pairs here and on the next line agree with the entity methods, none of which
        // declares an index or a relation.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);

        // The four calls add one complete entity each to the same builder. Each call ends its
        // entity with entityDone() before the next call opens another one.
        buildEntityCallLogEntity(modelBuilder);
        buildEntityCustomCallEntity(modelBuilder);
        buildEntityThemeData(modelBuilder);
        buildEntityTopTab(modelBuilder);
        // Serializes everything declared so far into the byte array that the BoxStoreBuilder
        // constructor takes.
        byte[] model = modelBuilder.build();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return model;
    }

    private static void buildEntityCallLogEntity(ModelBuilder modelBuilder) {
        // Opens the entity under its generated database name. Every property call until
        // entityDone() attaches to this entity.
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity(CallLogEntity_.__DB_NAME);
        // lastPropertyId repeats the pair of the highest property below: (7, 8174598082369061359L)
        // appears again on property 7.
        entityBuilder.id(1, 934353042558701494L).lastPropertyId(7, 8174598082369061359L);
        entityBuilder.flags(1);
        // Each property is named by ModelNames from the generated class and its position, and
        // takes a library type code as the second argument. Its id is a sequential number starting
        // at 1 plus its own uid. In this entity only this first property carries flags(1).
        entityBuilder.property(ModelNames.property(CallLogEntity_.class, 0), 6).id(1, 580642231102938336L).flags(1);
        entityBuilder.property(ModelNames.property(CallLogEntity_.class, 1), 6).id(2, 2631683222281895053L);
        entityBuilder.property(ModelNames.property(CallLogEntity_.class, 2), 9).id(3, 4002249747032725925L);
        entityBuilder.property(ModelNames.property(CallLogEntity_.class, 3), 9).id(4, 7308424644273762124L);
        entityBuilder.property(ModelNames.property(CallLogEntity_.class, 4), 6).id(5, 3463566042954490517L);
        entityBuilder.property(ModelNames.property(CallLogEntity_.class, 5), 6).id(6, 20173726007029578L);
        entityBuilder.property(ModelNames.property(CallLogEntity_.class, 6), 5).id(7, 8174598082369061359L);
        // Ends this entity so the shared ModelBuilder can start the next one in getModel().
        entityBuilder.entityDone();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private static void buildEntityCustomCallEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder2 = modelBuilder.entity(CustomCallEntity_.__DB_NAME);
        // This entity has eleven properties, so lastPropertyId matches the pair on property 11,
        // (11, 8456493732694345480L).
        entityBuilder2.id(2, 2977853593349258985L).lastPropertyId(11, 8456493732694345480L);
        entityBuilder2.flags(1);
        // As in the other entities, the property at position 0 gets id 1 and is the only one
        // marked with flags(1).
        entityBuilder2.property(ModelNames.property(CustomCallEntity_.class, 0), 6).id(1, 6011327582475388580L).flags(1);
        entityBuilder2.property(ModelNames.property(CustomCallEntity_.class, 1), 5).id(2, 1254053148583112143L);
        entityBuilder2.property(ModelNames.property(CustomCallEntity_.class, 2), 5).id(3, 6933237638534354249L);
        entityBuilder2.property(ModelNames.property(CustomCallEntity_.class, 3), 5).id(4, 4058290150507456657L);
        entityBuilder2.property(ModelNames.property(CustomCallEntity_.class, 4), 9).id(5, 4151046480983742426L);
        entityBuilder2.property(ModelNames.property(CustomCallEntity_.class, 5), 9).id(6, 3162292031230518042L);
        entityBuilder2.property(ModelNames.property(CustomCallEntity_.class, 6), 5).id(7, 466873672511152386L);
        entityBuilder2.property(ModelNames.property(CustomCallEntity_.class, 7), 5).id(8, 6634256714751048128L);
        entityBuilder2.property(ModelNames.property(CustomCallEntity_.class, 8), 5).id(9, 1529771076233807742L);
        entityBuilder2.property(ModelNames.property(CustomCallEntity_.class, 9), 9).id(10, 570439962455118559L);
        entityBuilder2.property(ModelNames.property(CustomCallEntity_.class, 10), 5).id(11, 8456493732694345480L);
        entityBuilder2.entityDone();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private static void buildEntityThemeData(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder3 = modelBuilder.entity(ThemeData_.__DB_NAME);
        // This entity has forty-five properties, and lastPropertyId again equals the pair on
        // property 45. Positions run from 0 to 44 while ids run from 1 to 45, so each id is its
        // position plus one; for example, position 20 has id 21.
        entityBuilder3.id(3, 4069328352178796149L).lastPropertyId(45, 2534356713407169145L);
        entityBuilder3.flags(1);
        // Only this first property has flags(1); the rest pass just a name, a type code and an id
        // pair.
        entityBuilder3.property(ModelNames.property(ThemeData_.class, 0), 6).id(1, 8841288811167871724L).flags(1);
        entityBuilder3.property(ModelNames.property(ThemeData_.class, 1), 9).id(2, 7482907033053528124L);
        entityBuilder3.property(ModelNames.property(ThemeData_.class, 2), 9).id(3, 3475465960265055741L);
        entityBuilder3.property(ModelNames.property(ThemeData_.class, 3), 9).id(4, 2549652667929323344L);
        entityBuilder3.property(ModelNames.property(ThemeData_.class, 4), 9).id(5, 7759908337490243199L);
        entityBuilder3.property(ModelNames.property(ThemeData_.class, 5), 9).id(6, 3171896035075274957L);
        entityBuilder3.property(ModelNames.property(ThemeData_.class, 6), 9).id(7, 6367425535784237132L);
        entityBuilder3.property(ModelNames.property(ThemeData_.class, 7), 9).id(8, 4205381294024719406L);
        entityBuilder3.property(ModelNames.property(ThemeData_.class, 8), 9).id(9, 1541321391692533480L);
        entityBuilder3.property(ModelNames.property(ThemeData_.class, 9), 5).id(10, 2266584654302890327L);
        entityBuilder3.property(ModelNames.property(ThemeData_.class, 10), 5).id(11, 7121704762962161086L);
        entityBuilder3.property(ModelNames.property(ThemeData_.class, 11), 5).id(12, 7763102085924195866L);
        entityBuilder3.property(ModelNames.property(ThemeData_.class, 12), 5).id(13, 2380034441561436973L);
        entityBuilder3.property(ModelNames.property(ThemeData_.class, 13), 5).id(14, 4335577083075635283L);
        entityBuilder3.property(ModelNames.property(ThemeData_.class, 14), 5).id(15, 1466331184570836473L);
        entityBuilder3.property(ModelNames.property(ThemeData_.class, 15), 9).id(16, 8069002966183617835L);
        entityBuilder3.property(ModelNames.property(ThemeData_.class, 16), 9).id(17, 7565862483780165719L);
        entityBuilder3.property(ModelNames.property(ThemeData_.class, 17), 5).id(18, 4254478131092072778L);
        entityBuilder3.property(ModelNames.property(ThemeData_.class, 18), 1).id(19, 1917602890812685994L);
        entityBuilder3.property(ModelNames.property(ThemeData_.class, 19), 5).id(20, 9181230826325559148L);
        entityBuilder3.property(ModelNames.property(ThemeData_.class, 20), 9).id(21, 7058271013726126408L);
        entityBuilder3.property(ModelNames.property(ThemeData_.class, 21), 1).id(22, 5105033788160116304L);
        entityBuilder3.property(ModelNames.property(ThemeData_.class, 22), 1).id(23, 8314612622600438459L);
        entityBuilder3.property(ModelNames.property(ThemeData_.class, 23), 1).id(24, 5531881095029231742L);
        entityBuilder3.property(ModelNames.property(ThemeData_.class, 24), 1).id(25, 4802911726032503296L);
        entityBuilder3.property(ModelNames.property(ThemeData_.class, 25), 1).id(26, 7370844479763407136L);
        entityBuilder3.property(ModelNames.property(ThemeData_.class, 26), 5).id(27, 4839716577625409880L);
        entityBuilder3.property(ModelNames.property(ThemeData_.class, 27), 6).id(28, 1316446742998870992L);
        entityBuilder3.property(ModelNames.property(ThemeData_.class, 28), 1).id(29, 3934678494414765705L);
        entityBuilder3.property(ModelNames.property(ThemeData_.class, 29), 1).id(30, 5783484002812527886L);
        entityBuilder3.property(ModelNames.property(ThemeData_.class, 30), 1).id(31, 2922079499876192419L);
        entityBuilder3.property(ModelNames.property(ThemeData_.class, 31), 9).id(32, 6527796214426072627L);
        entityBuilder3.property(ModelNames.property(ThemeData_.class, 32), 9).id(33, 1014897370944653861L);
        entityBuilder3.property(ModelNames.property(ThemeData_.class, 33), 1).id(34, 2445562805801160074L);
        entityBuilder3.property(ModelNames.property(ThemeData_.class, 34), 9).id(35, 3103683781884789712L);
        entityBuilder3.property(ModelNames.property(ThemeData_.class, 35), 6).id(36, 87622824106857796L);
        entityBuilder3.property(ModelNames.property(ThemeData_.class, 36), 1).id(37, 479476833014005614L);
        entityBuilder3.property(ModelNames.property(ThemeData_.class, 37), 9).id(38, 1685323871514877377L);
        entityBuilder3.property(ModelNames.property(ThemeData_.class, 38), 9).id(39, 2510088250336633176L);
        entityBuilder3.property(ModelNames.property(ThemeData_.class, 39), 1).id(40, 2630699989989100053L);
        entityBuilder3.property(ModelNames.property(ThemeData_.class, 40), 5).id(41, 6028855474841768029L);
        entityBuilder3.property(ModelNames.property(ThemeData_.class, 41), 9).id(42, 8972407617603446222L);
        entityBuilder3.property(ModelNames.property(ThemeData_.class, 42), 1).id(43, 8626989815875937227L);
        entityBuilder3.property(ModelNames.property(ThemeData_.class, 43), 5).id(44, 900054677119844242L);
        entityBuilder3.property(ModelNames.property(ThemeData_.class, 44), 5).id(45, 2534356713407169145L);
        entityBuilder3.entityDone();
        for (int i = 0; i < 10; i++) {

        }
    }

    private static void buildEntityTopTab(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder4 = modelBuilder.entity(TopTab_.__DB_NAME);
        // Unlike the other three entities, this one has no entity-level flags(1) call. Its pair
        // (4, 2718717038781565460L) is the one getModel() passes to lastEntityId.
        entityBuilder4.id(4, 2718717038781565460L).lastPropertyId(13, 8972355171083571446L);
        entityBuilder4.property(ModelNames.property(TopTab_.class, 0), 5).id(1, 7761827086013348272L);
        entityBuilder4.property(ModelNames.property(TopTab_.class, 1), 9).id(2, 8506747083696459754L);
        // Here the property marked with flags(1) is the third one (position 2, id 3), not the one
        // at position 0 as in the other entities.
        entityBuilder4.property(ModelNames.property(TopTab_.class, 2), 6).id(3, 1009678330674969398L).flags(1);
        entityBuilder4.property(ModelNames.property(TopTab_.class, 3), 9).id(4, 6495707761585701839L);
        entityBuilder4.property(ModelNames.property(TopTab_.class, 4), 5).id(5, 3803783087249155195L);
        entityBuilder4.property(ModelNames.property(TopTab_.class, 5), 9).id(6, 4500376185416992288L);
        entityBuilder4.property(ModelNames.property(TopTab_.class, 6), 9).id(7, 5642592085024270093L);
        entityBuilder4.property(ModelNames.property(TopTab_.class, 7), 1).id(8, 2767924083723361290L);
        entityBuilder4.property(ModelNames.property(TopTab_.class, 8), 9).id(9, 6091708927228824253L);
        entityBuilder4.property(ModelNames.property(TopTab_.class, 9), 9).id(10, 3455695867137559381L);
        entityBuilder4.property(ModelNames.property(TopTab_.class, 10), 9).id(11, 1724411654439343991L);
        entityBuilder4.property(ModelNames.property(TopTab_.class, 11), 9).id(12, 9181668434043581208L);
        entityBuilder4.property(ModelNames.property(TopTab_.class, 12), 9).id(13, 8972355171083571446L);
        // This is the last entity closed before getModel() serializes the model.
        entityBuilder4.entityDone();
        for (int i = 0; i < 10; i++) {

        }
    }
}

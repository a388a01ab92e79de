/*
 * Turns the generic argument declared on an IResponse implementation into a reflective type that a
 * JSON parser can use to read a reply into ResponseBean. Both methods inspect only the first
 * interface that the response's own class directly implements. If that interface is not a
 * parameterized IResponse, they fall back to ResponseBean<Object>. One method wraps the declared
 * argument as it is; the other wraps a List of a resolved item class, so a caller picks one by
 * whether the reply's data is an array.
 */
package com.obraren.tool.network.core;

import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.AppHelper;
import com.obraren.tool.utils.TypeArgBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseRequester implements Requester {


    /**
     * Example: for class Foo implements IResponse<User> this yields ResponseBean<User>. If
     * IResponse is only inherited through a superclass, getGenericInterfaces on the subclass does
     * not list it, so the result is ResponseBean<Object>.
     */
    protected <T> ParameterizedType getResponseType(IResponse<T> response) {
        Type[] iResponseInterfaces = response.getClass().getGenericInterfaces();
        ParameterizedTypeImpl parameterType;
        if (iResponseInterfaces.length > 0 && iResponseInterfaces[0] instanceof ParameterizedType
                && ((ParameterizedType) iResponseInterfaces[0]).getRawType() == IResponse.class) {
            final ParameterizedType iResponseInterface = (ParameterizedType)iResponseInterfaces[0];
            final Type[] actualTypeArguments = iResponseInterface.getActualTypeArguments();
            Type[] types = new Type[1];
            // Only the first type argument is carried over into the single-element array.
            types[0] = actualTypeArguments[0];
            parameterType = new ParameterizedTypeImpl(ResponseBean.class, types);
        } else {
            parameterType = new ParameterizedTypeImpl(ResponseBean.class, new Type[]{Object.class});
        }
        return parameterType;
    }

    protected <T> ParameterizedType getResponseListType(IResponse<T> response) {
        final ParameterizedTypeImpl parameterType;
        final Type[] iResponseInterfaces = response.getClass().getGenericInterfaces();
        if (iResponseInterfaces.length > 0 && iResponseInterfaces[0] instanceof ParameterizedType
                && ((ParameterizedType) iResponseInterfaces[0]).getRawType() == IResponse.class) {
            // These two bindings, together with index 0, are what
            // AppHelper.resolveGenericInterface receives. The Class it returns becomes the element
            // type of the List.
            final ArrayList<TypeArgBinding> typeArgBindings = new ArrayList<TypeArgBinding>();
            typeArgBindings.add(new TypeArgBinding(0, 0));
            typeArgBindings.add(new TypeArgBinding(1, 0));
            final Class itemClass = AppHelper.resolveGenericInterface(response.getClass(), 0, typeArgBindings);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // ResponseBean<List<itemClass>>
            final ParameterizedTypeImpl listType = new ParameterizedTypeImpl(List.class, new Class[]{itemClass});
            parameterType = new ParameterizedTypeImpl(ResponseBean.class, new Type[]{listType});
        } else {
            // This is the same fallback as in getResponseType, so data is parsed as a plain
            // Object.
            parameterType = new ParameterizedTypeImpl(ResponseBean.class, new Type[]{Object.class});
        }
        return parameterType;
    }
}

package unnamed;

/** One permission the one-key repair works on. */
public class PermissionFixItem {
    private final int permissionType;

    public PermissionFixItem(int permissionType) {
        this.permissionType = permissionType;
    }

    public int getPermissionType() {
        return permissionType;
    }
}

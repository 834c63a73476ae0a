package enums;

/**
 * Switch map over the kind of an app.resources.ResourceEvent: RESOURCE (2) gives 1,
 * RESOURCEMODELUPDATE (3) gives 2, RESOURCEREMOVAL (4) gives 3, any other kind 0.
 */
public final class EnumOrdinals {

    private EnumOrdinals() {
    }

    public static int ordinal(int kind) {
        switch (kind) {
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            default:
                return 0;
        }
    }
}

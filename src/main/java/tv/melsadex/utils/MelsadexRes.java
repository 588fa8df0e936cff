package tv.melsadex.utils;

import android.content.Context;

public class MelsadexRes {
    /**
     * @param context
     * @param type
     * @param name
     * @return the correct resource id
     */
    public static int getResId(Context context, String type, String name) {
        try {
            return MelsadexRes.getIdentifierResId(context, type, name);
        } catch (NoClassDefFoundError exc) {
            // Falls back to reflection only when the Resources lookup throws NoClassDefFoundError.
            return MelsadexRes.getReflectedResId(context, type, name);
        }
    }

    /**
     * @param context
     * @param type
     * @param name
     * @return Use Resources to find the resource id
     */
    private static int getIdentifierResId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * @param context
     * @param type
     * @param name
     * @return Use Reflection to find the resource id
     */
    private static int getReflectedResId(Context context, String type, String name) {
        // 0 is returned when the class, the nested type or the field cannot be found.
        int id = 0;

        try {
            Class<?> typeClass = null;
            Class<?> r = Class.forName(context.getPackageName() + ".R");
            Class<?>[] nestedClasses = r.getClasses();

            for (Class<?> c : nestedClasses) {
                // Matches the part after the "$" in a nested class name, e.g. "R$bool" matches
                // type "bool".
                if (c.getName().split("\\$")[1].equals(type)) {
                    typeClass = c;
                    break;
                }
            }

            if (typeClass != null)
                id = typeClass.getField(name).getInt(typeClass);
        } catch (ClassNotFoundException | IllegalArgumentException | SecurityException | IllegalAccessException |
                NoSuchFieldException e) {
            e.printStackTrace();
        }

        return id;
    }
}

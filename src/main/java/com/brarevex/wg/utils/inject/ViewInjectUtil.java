package com.brarevex.wg.utils.inject;

import android.view.View;

import java.lang.reflect.Field;

/**
 * Binds the @ViewInject fields of an activity, fragment, dialog or view holder to the views under
 * a root view. Fields of the owner's own superclasses are bound too, up to the framework classes.
 */
public class ViewInjectUtil {

    /**
     * A field whose id is not under root stays null. With needClick the owner becomes the view's
     * click listener, which requires the owner to implement View.OnClickListener.
     */
    public static void initNotInActivity(Object owner, View root) {
        for (Class<?> cls = owner.getClass(); cls != null && !isFrameworkClass(cls); cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject == null) {
                    continue;
                }
                View view = root.findViewById(inject.id());
                if (view == null) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    field.set(owner, view);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                if (inject.needClick() && owner instanceof View.OnClickListener) {
                    view.setOnClickListener((View.OnClickListener) owner);
                }
            }
        }
    }

    private static boolean isFrameworkClass(Class<?> cls) {
        String name = cls.getName();
        return name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.");
    }
}

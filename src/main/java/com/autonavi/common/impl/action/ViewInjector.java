package com.autonavi.common.impl.action;

import android.content.Context;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Binds a view's child views to its fields by name: each View field of the target (its own class
 * and superclasses up to the android framework) that is still null gets the child whose id has
 * the field's name, when there is one.
 */
public final class ViewInjector {

    private ViewInjector() {
    }

    public static void inject(View target) {
        if (target == null) {
            return;
        }
        Context context = target.getContext();
        for (Class<?> c = target.getClass(); c != null && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || !View.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                int id = context.getResources().getIdentifier(field.getName(), "id", context.getPackageName());
                if (id == 0) {
                    continue;
                }
                View child = target.findViewById(id);
                if (child == null || !field.getType().isInstance(child)) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    if (field.get(target) == null) {
                        field.set(target, child);
                    }
                } catch (IllegalAccessException e) {
                    // left unbound
                }
            }
        }
    }
}

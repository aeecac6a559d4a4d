package com.alsavo.ui.utils;

import android.view.View;

import java.lang.reflect.Field;

public class Injection {

    /**
     * Fills the @InjectByName fields of target with the views of holder whose ids have their names.
     */
    public static void init2(Object target, View holder) {
        String packageName = holder.getContext().getPackageName();
        // Only fields declared on target's own class; inherited ones are skipped.
        for (Field field : target.getClass().getDeclaredFields()) {
            if (!field.isAnnotationPresent(InjectByName.class)) {
                continue;
            }
            // 0 when no id has that name, and the field then gets null.
            int id = holder.getResources().getIdentifier(field.getName(), "id", packageName);
            field.setAccessible(true);
            try {
                field.set(target, holder.findViewById(id));
            } catch (IllegalAccessException e) {
                // Rethrown unchecked after setAccessible.
                throw new IllegalStateException(e);
            }
        }
    }
}

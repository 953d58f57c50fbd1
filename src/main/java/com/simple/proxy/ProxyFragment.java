/*
 * A headless fragment, retained across configuration changes, that starts activities for a result
 * and passes each returned result to the newest callback in the shared
 * ResultCallbackRegistry.callbacks list, then removes that callback. It also offers reflective
 * lookup of an object's enclosing instance through synthetic final fields named like this$0.
 */
package com.simple.proxy;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

public class ProxyFragment extends Fragment {
    public static final String TAG = "ProxyFragment";
    public final static int SYNTHETIC_FLAG = 0x1000;
    public final static int FINAL_FLAG = Modifier.FINAL;
    /**
     * Both bits must be present for isSyntheticFinal to match: 0x1010 matches, 0x1000 alone does
     * not.
     */
    public final static int SYNTHETIC_FINAL_FLAG = SYNTHETIC_FLAG | FINAL_FLAG;

    public final boolean isSyntheticFinal(int modifiers) {
        return (modifiers & (SYNTHETIC_FINAL_FLAG)) == SYNTHETIC_FINAL_FLAG;
    }

    public Object getOuterInstance(Object obj) throws NoSuchFieldException {
        return findOuterInstance(obj, null, null);
    }

    // Tries "this$0", "this$0$", ... until the field is synthetic and final, then returns its value.
    public final Object findOuterInstance(Object obj, String outerName, Class clazz) throws NoSuchFieldException {
        Class<?> cls = clazz != null ? clazz : obj.getClass();
        if (outerName == null || outerName.isEmpty()) {
            outerName = "this$0";
        }
        // Only fields declared on cls are searched; when no name in the chain exists,
        // NoSuchFieldException ends the recursion.
        Field field = cls.getDeclaredField(outerName);
        field.setAccessible(true);

        if (isSyntheticFinal(field.getModifiers())) {
            try {
                return field.get(obj);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        } else {
            // The recursive call keeps the same class and only lengthens the name by one "$".
            return findOuterInstance(obj, outerName + "$", cls);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Delivers the result to the most recently registered callback, then drops it.
        ArrayList<ResultCallbackRegistry.ResultCallback> delivery = ResultCallbackRegistry.callbacks;
        if (!delivery.isEmpty()) {
            // The list is used as a stack: the newest entry receives the result. An empty list
            // skips both delivery and the call to super.
            int lastIndex = delivery.size() - 1;
            ResultCallbackRegistry.ResultCallback resultCallback = delivery.get(lastIndex);
            if (null != resultCallback) {
                resultCallback.onResult(requestCode, resultCode, data);
            }
            super.onActivityResult(requestCode, resultCode, data);
            // Removal happens even when the entry was null.
            delivery.remove(lastIndex);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps this fragment alive across configuration changes while a
        // result is pending.
        setRetainInstance(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void startActivityForResult(int requestCode, Intent intent) {
        // Reorders the arguments to match Fragment's startActivityForResult(Intent, int).
        startActivityForResult(intent, requestCode);
    }
}

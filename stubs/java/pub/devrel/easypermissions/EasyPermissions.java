/* Stand-in for easypermissions (only an AndroidX build is served): a small working replacement.
 * Permissions are checked with ContextCompat and asked through ActivityCompat or the support
 * Fragment; the results go to PermissionCallbacks and to the @AfterPermissionGranted methods. */
package pub.devrel.easypermissions;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class EasyPermissions {

    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {

        void onPermissionsGranted(int requestCode, @NonNull List<String> perms);

        void onPermissionsDenied(int requestCode, @NonNull List<String> perms);
    }

    private EasyPermissions() {
    }

    public static boolean hasPermissions(@NonNull Context context, @NonNull String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    /**
     * Asks for the permissions. When the system says a rationale is due, the rationale is shown
     * first: its positive button asks, its negative button counts as a denial.
     */
    public static void requestPermissions(@NonNull final PermissionRequest request) {
        if (request.mRationale == 0 || !request.shouldShowRationale()) {
            request.ask();
            return;
        }
        new AlertDialog.Builder(request.getContext())
                .setMessage(request.mRationale)
                .setCancelable(false)
                .setPositiveButton(request.mPositiveButtonText, (dialog, which) -> request.ask())
                .setNegativeButton(request.mNegativeButtonText, (dialog, which) -> {
                    if (request.getHost() instanceof PermissionCallbacks)
                        ((PermissionCallbacks) request.getHost()).onPermissionsDenied(request.mRequestCode, Arrays.asList(request.mPerms));
                })
                .show();
    }

    /**
     * Tells each receiver that is a PermissionCallbacks which permissions were granted and denied,
     * and, when all were granted, runs each receiver's @AfterPermissionGranted(requestCode) methods.
     */
    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                  @NonNull int[] grantResults, @NonNull Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                if (!denied.isEmpty()) ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
            }
            if (!granted.isEmpty() && denied.isEmpty()) runAnnotatedMethods(receiver, requestCode);
        }
    }

    /** Searches the class and its superclasses; an overridden method runs once. */
    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        Set<String> run = new HashSet<>();
        for (Class<?> clazz = receiver.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            for (Method method : clazz.getDeclaredMethods()) {
                AfterPermissionGranted annotation = method.getAnnotation(AfterPermissionGranted.class);
                if (annotation == null || annotation.value() != requestCode || !run.add(method.getName()))
                    continue;
                try {
                    method.setAccessible(true);
                    method.invoke(receiver);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    Log.e("EasyPermissions", "Running " + method.getName(), e);
                }
            }
        }
    }
}

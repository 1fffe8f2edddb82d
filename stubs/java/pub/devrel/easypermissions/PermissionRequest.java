/* Stand-in for easypermissions' PermissionRequest (only an AndroidX easypermissions is served, whose
 * builder takes an AndroidX Fragment): a request from an Activity or a support Fragment, with the
 * rationale shown before asking again. */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

public final class PermissionRequest {

    private final Object mHost;
    final int mRequestCode;
    final String[] mPerms;
    /**
     * Stays 0 unless setRationale is called. EasyPermissions here then asks at once, with no
     * dialog. The library instead falls back to its own default rationale text when none is set.
     */
    @StringRes int mRationale;
    @StringRes int mPositiveButtonText = android.R.string.ok;
    @StringRes int mNegativeButtonText = android.R.string.cancel;

    private PermissionRequest(Object host, int requestCode, String[] perms) {
        mHost = host;
        mRequestCode = requestCode;
        mPerms = perms;
    }

    Object getHost() {
        return mHost;
    }

    Context getContext() {
        return mHost instanceof Activity ? (Activity) mHost : ((Fragment) mHost).getContext();
    }

    boolean shouldShowRationale() {
        for (String perm : mPerms) {
            if (mHost instanceof Activity
                    ? ActivityCompat.shouldShowRequestPermissionRationale((Activity) mHost, perm)
                    : ((Fragment) mHost).shouldShowRequestPermissionRationale(perm))
                return true;
        }
        return false;
    }

    /** The answer comes back to the host's onRequestPermissionsResult. */
    void ask() {
        if (mHost instanceof Activity) ActivityCompat.requestPermissions((Activity) mHost, mPerms, mRequestCode);
        else ((Fragment) mHost).requestPermissions(mPerms, mRequestCode);
    }

    public static final class Builder {

        private final PermissionRequest mRequest;

        public Builder(@NonNull Activity activity, int requestCode, @NonNull String... perms) {
            mRequest = new PermissionRequest(activity, requestCode, perms);
        }

        public Builder(@NonNull Fragment fragment, int requestCode, @NonNull String... perms) {
            mRequest = new PermissionRequest(fragment, requestCode, perms);
        }

        public Builder setRationale(@StringRes int resId) {
            mRequest.mRationale = resId;
            return this;
        }

        public Builder setPositiveButtonText(@StringRes int resId) {
            mRequest.mPositiveButtonText = resId;
            return this;
        }

        public Builder setNegativeButtonText(@StringRes int resId) {
            mRequest.mNegativeButtonText = resId;
            return this;
        }

        public PermissionRequest build() {
            return mRequest;
        }
    }
}

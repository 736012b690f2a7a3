// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), written for this build; not the library's code.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Asks for runtime permissions and emits one Boolean: true when all of them are granted.
 * Permissions not yet granted are asked for through Android's own request, made by a headless
 * fragment added to the activity.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final FragmentActivity activity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                if (allGranted(permissions)) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                getFragment().request(permissions, emitter);
            }
        });
    }

    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private PermissionsFragment getFragment() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        }
        return fragment;
    }

    /**
     * Headless fragment that makes the requests and hears their results. A request made before
     * the fragment is attached waits until it is created.
     */
    public static class PermissionsFragment extends Fragment {

        private final List<String[]> waitingPermissions = new ArrayList<>();
        private final List<ObservableEmitter<Boolean>> waitingEmitters = new ArrayList<>();
        private final List<ObservableEmitter<Boolean>> emitters = new ArrayList<>();

        void request(String[] permissions, ObservableEmitter<Boolean> emitter) {
            if (isAdded()) {
                send(permissions, emitter);
            } else {
                waitingPermissions.add(permissions);
                waitingEmitters.add(emitter);
            }
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            for (int i = 0; i < waitingPermissions.size(); i++) {
                send(waitingPermissions.get(i), waitingEmitters.get(i));
            }
            waitingPermissions.clear();
            waitingEmitters.clear();
        }

        private void send(String[] permissions, ObservableEmitter<Boolean> emitter) {
            // The request code is the emitter's place in the list.
            emitters.add(emitter);
            requestPermissions(permissions, emitters.size() - 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode < 0 || requestCode >= emitters.size() || emitters.get(requestCode) == null) {
                return;
            }
            ObservableEmitter<Boolean> emitter = emitters.get(requestCode);
            emitters.set(requestCode, null);
            // An interrupted request comes back with no results and counts as refused.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }
}

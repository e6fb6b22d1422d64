// Replacement for RxPermissions (com.tbruyelle.rxpermissions2, not served here): request() only.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks for runtime permissions and emits true when all of them are granted. Permissions already
 * granted answer at once; otherwise a headless fragment asks the system and emits its answer.
 */
public class RxPermissions {
  private static final String TAG = "RxPermissions";
  private final FragmentActivity activity;

  public RxPermissions(@NonNull FragmentActivity activity) {
    this.activity = activity;
  }

  public Observable<Boolean> request(String... permissions) {
    boolean granted = true;
    for (String permission : permissions) {
      granted &= ContextCompat.checkSelfPermission(activity, permission)
          == PackageManager.PERMISSION_GRANTED;
    }
    if (granted) {
      return Observable.just(true);
    }
    RequestFragment fragment = new RequestFragment();
    fragment.permissions = permissions;
    activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
    return fragment.result;
  }

  public static class RequestFragment extends Fragment {
    final PublishSubject<Boolean> result = PublishSubject.create();
    String[] permissions;

    @Override public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      requestPermissions(permissions, 42);
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] names,
        @NonNull int[] grantResults) {
      boolean granted = grantResults.length > 0;
      for (int grant : grantResults) {
        granted &= grant == PackageManager.PERMISSION_GRANTED;
      }
      result.onNext(granted);
      result.onComplete();
    }
  }
}

/*
 * Lets the user choose receive or send, but first makes sure a fixed set of network, Wi-Fi,
 * storage and location permissions is granted. Each button runs the same grant check. If
 * everything is granted it opens TranslateReceiveActivity or TranslateSendActivity at once;
 * otherwise requestPermission asks the system, using a request code that identifies the button.
 * onRequestPermissionsResult then checks the permissions again itself and uses that code to pick
 * the screen, or shows a toast and finishes. A toolbar help icon, coloured by theme, opens
 * OpenResDialog.
 */
package com.zallalin.now.modules.settings.translate;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.zallalin.now.R;

import app.base.BaseBindingActivity;
import app.base.BaseDialog;
import app.common.core.databinding.ActTranslateBinding;
import app.common.core.databinding.DialogOpenResBinding;
import app.common.core.dialog.OpenResDialog;
import util.ToastUtils;

import androidx.core.content.PermissionChecker;

public final class TranslateActivity extends BaseBindingActivity<ActTranslateBinding> {
   /**
    * Request code used by the send button; any result code other than CODE_REQ_PERMISSIONS leads
    * to TranslateSendActivity.
    */
   private final int CODE_REQ_PERMISSIONS1 = 666;
   /**
    * Request code 665, set in the constructor, used by the receive button and mapped back to
    * TranslateReceiveActivity in onRequestPermissionsResult.
    */
   private final int CODE_REQ_PERMISSIONS;
   /**
    * The seven permissions that both buttons check and request together; all of them must be
    * granted before either screen opens.
    */
   private final String[] permissions;

   /**
    * Inflates act_translate without attaching it, adds it to the base layout's frame by hand, then
    * builds the binding from the three required TextViews.
    */
   public ActTranslateBinding createBinding() {
      LayoutInflater layoutInflater = this.getLayoutInflater();
      ViewGroup frameLayoutBase = this.getBaseBinding().frameLayout;
      View root = layoutInflater.inflate(R.layout.act_translate, frameLayoutBase, false);
      frameLayoutBase.addView(root);
      // missingId moves forward before each lookup so the exception names the first view not
      // found; if btn_receive is found but btn_send is not, the message names btn_send.
      int missingId = R.id.btn_receive;
      TextView btnReceive = (TextView) root.findViewById(R.id.btn_receive);
      if (btnReceive != null) {
         missingId = R.id.btn_send;
         TextView btnSend = (TextView) root.findViewById(R.id.btn_send);
         if (btnSend != null) {
            missingId = R.id.tv_hint;
            TextView tvHint = (TextView) root.findViewById(R.id.tv_hint);
            if (tvHint != null) {
               ActTranslateBinding binding = new ActTranslateBinding((LinearLayout) root, btnReceive, btnSend, tvHint);
               return binding;
            }
         }
      }

      String resourceName = root.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Ignores grantResults and checks the current state of each permission again. The loop walks
    * the permissions parameter, which hides the field of the same name, and an empty array leaves
    * granted true so the chosen screen opens.
    */
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // true only if every permission in the array is granted
      boolean granted = true;
      for (String permission : permissions) {
         boolean permissionGranted = true;
         try {
            int targetSdkVersion;
            try {
               // If the package lookup fails, the target SDK is taken as 0, which sends the check
               // down the PermissionChecker branch.
               targetSdkVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).applicationInfo.targetSdkVersion;
            } catch (PackageManager.NameNotFoundException nameNotFound) {
               nameNotFound.printStackTrace();
               targetSdkVersion = 0;
            }
            if (targetSdkVersion >= 23) {
               // Any result other than 0 (PERMISSION_GRANTED) counts as denied, and the first
               // denied permission stops the loop.
               if (ContextCompat.checkSelfPermission(this, permission) != 0) {
                  permissionGranted = false;
               }
            } else if (PermissionChecker.checkSelfPermission(this, permission) != 0) {
               permissionGranted = false;
            }
         } catch (Exception exception) {
            permissionGranted = false;
         }
         if (!permissionGranted) {
            granted = false;
            break;
         }
      }

      // If a permission is still missing, the user sees the hasnot_permis message and this screen
      // closes.
      if (!granted) {
         String message = this.getString(R.string.hasnot_permis);
         ToastUtils.showToast(this, message);
         this.finish();
      } else {
         // Code 665 opens TranslateReceiveActivity; 666 or any other code opens
         // TranslateSendActivity.
         this.startActivity(new Intent(this,
               requestCode == this.CODE_REQ_PERMISSIONS ? TranslateReceiveActivity.class : TranslateSendActivity.class));
      }
   }

   /**
    * Shows the help dialog on this activity's fragment manager.
    */
   private final void initOpenResDialog() {
      BaseDialog dialog = new OpenResDialog();
      FragmentManager fragmentManager = this.getSupportFragmentManager();
      dialog.show(fragmentManager);
   }

   public void setupView() {
      super.setupView();
      // Picks the help icon colour from AppConfig.themeMode before the icon is made visible.
      initThemeAfter(com.zallalin.now.AppConfig.themeMode);
      ImageView tbBack = this.getBaseBinding().backIcon;
      tbBack.setVisibility(View.VISIBLE);
      TextView tbTitle = this.getBaseBinding().subtitleText;
      tbTitle.setText(this.getString(R.string.translate_to_other));
      ImageView tbRimg1 = this.getBaseBinding().menuIcon;
      tbRimg1.setVisibility(View.VISIBLE);
      // The toolbar menu icon opens the help dialog.
      this.getBaseBinding().menuIcon.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View view) {
            TranslateActivity.this.initOpenResDialog();
         }
      });
      ((ActTranslateBinding)this.getActBinding()).btnReceive.setOnClickListener(new View.OnClickListener() {
         // Opens the receive screen directly when every permission is already granted; otherwise
         // requests them under code 665 so the result handler opens the same screen.
         public final void onClick(View view) {
            TranslateActivity activity = TranslateActivity.this;
            // true only if every permission in the array is granted
            boolean granted = true;
            for (String permission : activity.permissions) {
               boolean permissionGranted = true;
               try {
                  int targetSdkVersion;
                  try {
                     targetSdkVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).applicationInfo.targetSdkVersion;
                  } catch (PackageManager.NameNotFoundException nameNotFound) {
                     nameNotFound.printStackTrace();
                     targetSdkVersion = 0;
                  }
                  if (targetSdkVersion >= 23) {
                     if (ContextCompat.checkSelfPermission(activity, permission) != 0) {
                        permissionGranted = false;
                     }
                  } else if (PermissionChecker.checkSelfPermission(activity, permission) != 0) {
                     permissionGranted = false;
                  }
               } catch (Exception exception) {
                  permissionGranted = false;
               }
               if (!permissionGranted) {
                  granted = false;
                  break;
               }
            }

            if(!granted) {
               activity.requestPermission(activity.CODE_REQ_PERMISSIONS);
            } else {
               activity.startActivity(new Intent(TranslateActivity.this, TranslateReceiveActivity.class));
            }

         }
      });
      ((ActTranslateBinding)this.getActBinding()).btnSend.setOnClickListener(new View.OnClickListener() {
         // Same check as the receive button, but it requests under code 666 so the result handler
         // opens TranslateSendActivity.
         public final void onClick(View view) {
            TranslateActivity activity = TranslateActivity.this;
            // true only if every permission in the array is granted
            boolean granted = true;
            for (String permission : activity.permissions) {
               boolean permissionGranted = true;
               try {
                  int targetSdkVersion;
                  try {
                     targetSdkVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).applicationInfo.targetSdkVersion;
                  } catch (PackageManager.NameNotFoundException nameNotFound) {
                     nameNotFound.printStackTrace();
                     targetSdkVersion = 0;
                  }
                  if (targetSdkVersion >= 23) {
                     if (ContextCompat.checkSelfPermission(activity, permission) != 0) {
                        permissionGranted = false;
                     }
                  } else if (PermissionChecker.checkSelfPermission(activity, permission) != 0) {
                     permissionGranted = false;
                  }
               } catch (Exception exception) {
                  permissionGranted = false;
               }
               if (!permissionGranted) {
                  granted = false;
                  break;
               }
            }

            if(!granted) {
               activity.requestPermission(activity.CODE_REQ_PERMISSIONS1);
            } else {
               activity.startActivity(new Intent(TranslateActivity.this, TranslateSendActivity.class));
            }

         }
      });
   }

   /**
    * Theme 0 gets the black help icon; any other value gets the white one.
    */
   public void initThemeAfter(int theme) {
      int helpIcon;
      if(theme == 0) {
         helpIcon = R.drawable.draw_help_black;
      } else {
         helpIcon = R.drawable.draw_help_white;
      }

      this.getBaseBinding().menuIcon.setImageResource(helpIcon);
   }

   /**
    * Asks for the whole permissions array at once; the answer arrives in
    * onRequestPermissionsResult with the same requestCode.
    */
   public final void requestPermission(int requestCode) {
      ActivityCompat.requestPermissions(this, this.permissions, requestCode);
   }

   /**
    * Fills in the receive request code and the permission list; the send code is set in its field
    * initialiser.
    */
   public TranslateActivity() {
      this.CODE_REQ_PERMISSIONS = 665;
      this.permissions = new String[]{"android.permission.CHANGE_NETWORK_STATE", "android.permission.ACCESS_NETWORK_STATE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.ACCESS_WIFI_STATE", "android.permission.CHANGE_WIFI_STATE", "android.permission.ACCESS_FINE_LOCATION"};
   }
}

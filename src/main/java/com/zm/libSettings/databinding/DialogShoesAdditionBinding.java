/*
 * Gives typed access to the views of the dialog_shoes_addition layout: a body ConstraintLayout,
 * four images and two texts, all typed as plain android.widget classes. inflate hands the root to
 * bind. bind looks up the seven children by id in order and either builds the binding or throws a
 * NullPointerException naming the first id not found. The root itself is cast, not looked up, and
 * is exposed only through getRoot.
 */
package com.zm.libSettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zm.libSettings.R;

public final class DialogShoesAdditionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Found by the body_dialog id, so it is a child lookup, separate from the root cast in bind.
   */
  @NonNull
  public final ConstraintLayout bodyLayout;

  /**
   * Typed as ImageView, so the layout may use ImageView or any subclass such as AppCompatImageView
   * under this id; another class throws ClassCastException in bind.
   */
  @NonNull
  public final ImageView shoesImage;

  @NonNull
  public final ImageView shoesBadgeImage;

  @NonNull
  public final ImageView shoesLightImage;

  @NonNull
  public final ImageView shoesStarImage;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final TextView levelText;

  private DialogShoesAdditionBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout bodyLayout, @NonNull ImageView shoesImage,
      @NonNull ImageView shoesBadgeImage, @NonNull ImageView shoesLightImage,
      @NonNull ImageView shoesStarImage, @NonNull TextView coinText, @NonNull TextView levelText) {
    this.root = root;
    this.bodyLayout = bodyLayout;
    this.shoesImage = shoesImage;
    this.shoesBadgeImage = shoesBadgeImage;
    this.shoesLightImage = shoesLightImage;
    this.shoesStarImage = shoesStarImage;
    this.coinText = coinText;
    this.levelText = levelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogShoesAdditionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShoesAdditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false for the inflater, while parent still shapes the root's layout params.
    // addView below attaches only when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_shoes_addition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShoesAdditionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so if iv_shoes and tv_level are both missing, the message names
      // iv_shoes.
      id = R.id.body_dialog;
      ConstraintLayout bodyLayout = rootView.findViewById(id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.iv_shoes;
      ImageView shoesImage = rootView.findViewById(id);
      if (shoesImage == null) {
        break missingId;
      }

      id = R.id.iv_shoes_badge;
      ImageView shoesBadgeImage = rootView.findViewById(id);
      if (shoesBadgeImage == null) {
        break missingId;
      }

      id = R.id.iv_shoes_light;
      ImageView shoesLightImage = rootView.findViewById(id);
      if (shoesLightImage == null) {
        break missingId;
      }

      id = R.id.iv_shoes_star;
      ImageView shoesStarImage = rootView.findViewById(id);
      if (shoesStarImage == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView coinText = rootView.findViewById(id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView levelText = rootView.findViewById(id);
      if (levelText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root cast comes last, so a missing
      // child is reported before a wrong root class.
      return new DialogShoesAdditionBinding((ConstraintLayout) rootView, bodyLayout, shoesImage,
          shoesBadgeImage, shoesLightImage, shoesStarImage, coinText, levelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

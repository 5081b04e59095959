/*
 * Binds toolbar_common, whose root is a Toolbar holding a back ImageView and two TextViews.
 * inflate hands the new root to bind, which checks go_back, line and name_toolbar in that order
 * and throws a NullPointerException naming the first absent one. The public toolbar field and the
 * private rootToolbar returned by getRoot are the same object.
 */
package com.zm.libSettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.zm.libSettings.R;

public final class ToolbarCommonBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootToolbar;

  @NonNull
  public final ImageView goBackImage;

  @NonNull
  public final TextView lineText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarCommonBinding(@NonNull Toolbar rootToolbar, @NonNull ImageView goBackImage,
      @NonNull TextView lineText, @NonNull TextView nameText, @NonNull Toolbar toolbar) {
    this.rootToolbar = rootToolbar;
    this.goBackImage = goBackImage;
    this.lineText = lineText;
    this.nameText = nameText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootToolbar;
  }

  @NonNull
  public static ToolbarCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params. Attaching is done by hand so bind receives the toolbar
    // root, and parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarCommonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      ImageView goBackImage = (ImageView) rootView.findViewById(id = R.id.go_back);
      if (goBackImage == null) {
        break missingId;
      }

      TextView lineText = (TextView) rootView.findViewById(id = R.id.line);
      if (lineText == null) {
        break missingId;
      }

      TextView nameText = (TextView) rootView.findViewById(id = R.id.name_toolbar);
      if (nameText == null) {
        break missingId;
      }

      // The cast comes after all child checks, so a missing child is reported before a non-Toolbar
      // root causes ClassCastException.
      Toolbar toolbar = (Toolbar) rootView;

      return new ToolbarCommonBinding((Toolbar) rootView, goBackImage, lineText, nameText, toolbar);
    }
    // id holds whichever value was assigned inside the findViewById call that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

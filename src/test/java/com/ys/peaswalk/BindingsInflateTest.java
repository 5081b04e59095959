package com.ys.peaswalk;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Inflates every view binding that is in the build through its own static inflate, so a layout
 * that lacks an id the binding needs, or declares a view of another type, fails here.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

  @Test
  public void everyBindingInflatesFromItsLayout() throws Exception {
    Path classes = Paths.get("target/classes");
    List<String> names;
    try (Stream<Path> files = Files.walk(classes)) {
      names = files.map(p -> classes.relativize(p).toString().replace(File.separatorChar, '/'))
          .filter(n -> n.matches(".*/databinding/\\w+Binding\\.class"))
          .map(n -> n.substring(0, n.length() - ".class".length()).replace('/', '.'))
          .sorted().collect(Collectors.toList());
    }
    // Views such as ProgressView read the app's current activity (BaseActivity.activity).
    Context context = new ContextThemeWrapper(Robolectric.buildActivity(com.zm.common.BaseActivity.class).setup().get(),
        com.njcx.cfzq.R.style.AppTheme);
    LayoutInflater inflater = LayoutInflater.from(context);
    List<String> failures = new ArrayList<>();
    int inflated = 0;
    for (String name : names) {
      Class<?> type = Class.forName(name);
      if (Modifier.isAbstract(type.getModifiers())) {
        continue; // data binding base class: its Impl is made through inflate below
      }
      try {
        Object binding;
        try {
          Method inflate = type.getMethod("inflate", LayoutInflater.class);
          binding = inflate.invoke(null, inflater);
        } catch (NoSuchMethodException mergeRoot) {
          Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
          binding = inflate.invoke(null, inflater, new FrameLayout(context));
        }
        View root = (View) type.getMethod("getRoot").invoke(binding);
        if (root == null) {
          failures.add(name + ": no root");
        }
        inflated++;
      } catch (Exception e) {
        failures.add(name + ": " + (e.getCause() != null ? e.getCause() : e));
      }
    }
    assertTrue("no bindings found in " + classes.toAbsolutePath(), inflated > 0);
    assertTrue(String.join("\n", failures), failures.isEmpty());
  }
}

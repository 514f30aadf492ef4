/*
 * Declares typed handles for the views of the act_tts_audio layout and the static methods that
 * create a binding for it. The overloads without a component forward DataBindingUtil's default
 * component to the deprecated overloads. Those overloads pass the layout id to
 * ViewDataBinding.inflateInternal, or to ViewDataBinding.bind for a view that already exists. The
 * library picks the subclass for the active layout variant, and that subclass supplies every field
 * through the protected constructor.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.mivarex.discovery.R;
import com.mivarex.discovery.common.widget.BsRoundButton;
import com.mivarex.discovery.common.widget.BsRoundLinearLayout;
import com.mivarex.discovery.common.widget.CommonToolbar;
import com.mivarex.discovery.view.widget.AudioPreviewView;

/**
 * The subclass chosen for the layout variant fills these fields: in the portrait-named subclass
 * ivClose is null, and in the land one bottomBg, topBg and tv1 are null.
 */
public abstract class ActTtsAudioBinding extends ViewDataBinding {
  @NonNull
  public final BsRoundLinearLayout bottomBg;

  @NonNull
  public final BsRoundButton btnClear;

  @NonNull
  public final BsRoundButton btnGenerateAudio;

  @NonNull
  public final EditText etTtsContent;

  @NonNull
  public final FragmentContainerView fragmentContainerAudioStore;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View glBottom;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AudioPreviewView previewAudioView;

  @NonNull
  public final CommonToolbar toolbar;

  @NonNull
  public final BsRoundLinearLayout topBg;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvTxtCount;

  /**
   * Only subclasses call this, after mapping views into slots, and both shown subclasses pass 0
   * for _localFieldCount because they observe no fields.
   */
  protected ActTtsAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BsRoundLinearLayout bottomBg, BsRoundButton btnClear, BsRoundButton btnGenerateAudio,
      EditText etTtsContent, FragmentContainerView fragmentContainerAudioStore, View glBottom,
      ImageView ivClose, AudioPreviewView previewAudioView, CommonToolbar toolbar,
      BsRoundLinearLayout topBg, TextView tv1, TextView tvTxtCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBg = bottomBg;
    this.btnClear = btnClear;
    this.btnGenerateAudio = btnGenerateAudio;
    this.etTtsContent = etTtsContent;
    this.fragmentContainerAudioStore = fragmentContainerAudioStore;
    this.glBottom = glBottom;
    this.ivClose = ivClose;
    this.previewAudioView = previewAudioView;
    this.toolbar = toolbar;
    this.topBg = topBg;
    this.tv1 = tv1;
    this.tvTxtCount = tvTxtCount;
  }

  @NonNull
  public static ActTtsAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Callers that do not supply a component use the default one held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActTtsAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActTtsAudioBinding>inflateInternal(inflater, R.layout.act_tts_audio, root, attachToRoot, component);
  }

  @NonNull
  public static ActTtsAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached and without layout params resolved
    // against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActTtsAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActTtsAudioBinding>inflateInternal(inflater, R.layout.act_tts_audio, null, false, component);
  }

  public static ActTtsAudioBinding bind(@NonNull View view) {
    // The view must be the root of an inflated act_tts_audio layout, because the layout id is what
    // selects the binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActTtsAudioBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActTtsAudioBinding)bind(component, view, R.layout.act_tts_audio);
  }
}

package com.zm.module.task.component

import com.zm.libSettings.databinding.DialogWxLoginBinding
import com.zm.module.task.databinding.FragmentTabWebviewCommonBinding
import com.zm.module.task.databinding.FragmentTaskBinding
import com.zm.module.task.databinding.LayoutNeterrorBinding

// The fragments read the bindings' views by their layout ids (webviewTask, clRoot, pvTask, clNetError);
// the binding classes name them webView, container, progressView and container.
val FragmentTaskBinding.webviewTask get() = webView
val FragmentTaskBinding.clRoot get() = container
val FragmentTaskBinding.pvTask get() = progressView
val FragmentTabWebviewCommonBinding.webviewTask get() = webView
val FragmentTabWebviewCommonBinding.clRoot get() = container
val FragmentTabWebviewCommonBinding.pvTask get() = progressView
val LayoutNeterrorBinding.clNetError get() = container
val DialogWxLoginBinding.scbAgree get() = agreeCheckBox

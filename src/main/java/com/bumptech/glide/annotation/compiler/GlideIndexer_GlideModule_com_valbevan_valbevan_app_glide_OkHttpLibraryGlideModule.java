package com.bumptech.glide.annotation.compiler;

/**
 * This is generated code. Do not modify!
 */
@Index(
    modules = "com.valbevan.valbevan.app.glide.OkHttpLibraryGlideModule"
)
public class GlideIndexer_GlideModule_com_valbevan_valbevan_app_glide_OkHttpLibraryGlideModule {
}

/*
 * Declares three no-argument callbacks: prepareMaterial, openMaterial and closeMaterial.
 */
package com.welvotia.ui.fragment.home.listener;

public interface ILessonMaterialFunction {
    void prepareMaterial();

    void openMaterial();

    void closeMaterial();
}

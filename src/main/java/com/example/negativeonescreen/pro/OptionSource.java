/*
 * Index-based access to option labels and integer values, plus a setValueAt that takes only an
 * index.
 */
package com.example.negativeonescreen.pro;

public interface OptionSource
{
    String getLabelAt(int index);

    int getValueAt(int index);

    void setValueAt(int index);
}

/*
 * Abstract base for item bindings. It keeps level, icon, label, selected index and enabled state
 * in public fields and declares abstract setters, including one for a title resource, for
 * subclasses. Its constructor passes component, root and local field count straight to its
 * superclass.
 */
package app.ui.binding;

import v3.n_2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBindingBase extends n_2{

    public ItemBindingBase(Object component, View root, int localFieldCount){
        super(component, root, localFieldCount);
    }

    public int level;
    public Drawable icon;
    public String label;
    public int selectedIndex;
    public boolean enabled;

    public abstract void setEnabled(boolean enabled);
    public abstract void setIcon(Drawable icon);
    public abstract void setTitleRes(int titleRes);
    public abstract void setLabel(String label);
    public abstract void setSelectedIndex(int selectedIndex);
}

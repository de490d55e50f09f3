package util.com;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Label;
import java.awt.List;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.TextComponent;
import java.awt.TextField;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

/**
 * Panel for PanelEx.
 */
public class PanelEx extends Panel {
	/**
	 * Slots are indexed by the caller's chosen index and are separate from the panel's child
	 * order. Slots never filled stay null.
	 */
	private Object[] components_;
	private int awtmaxcount_;

	/**
	 * Constructor.
	 */
	public PanelEx(int awtmaxcount) {
		awtmaxcount_ = awtmaxcount;
		components_ = new Object[awtmaxcount_];
	}

	/**
	 * get Maximum number of AWT.
	 * @return Maximum number of AWT
	 */
	public int getAwtMaxCount() {
		return awtmaxcount_;
	}

	/**
	 * Append a component to the container.
	 * @param index Index
	 * @param component AWT component
	 * @return AWT component
	 */
	public Component add(int index, Component component) {
		// An out-of-range index returns null, and the component is then not added to the panel at
		// all.
		if (index < 0 || awtmaxcount_ <= index) {
			return null;
		}
		// The component always goes at the end of the panel's layout order, whatever the slot
		// index.
		super.add(component);
		components_[index] = component;
		return component;
	}

	/**
	 * Add action listeners.
	 * @param listener Action listener
	 */
	public void addActionListeners(ActionListener listener[]) {
		// The array must have at least awtmaxcount_ entries, or an ArrayIndexOutOfBoundsException
		// is thrown partway through.
		for (int i = 0; i < awtmaxcount_; i++) {
			addActionListener(i, listener[i]);
		}
	}

	/**
	 * Add action listener.
	 * @param index Index
	 * @param listener Action listemer
	 */
	public void addActionListener(int index, ActionListener listener) {
		// Every index-taking method here silently ignores an out-of-range index.
		if (index < 0 || awtmaxcount_ <= index) {
			return;
		}
		// Empty slots fail every instanceof test, and other component types match none, so both
		// are silently skipped.
		if (components_[index] instanceof Button) {
			((Button)components_[index]).addActionListener(listener);
		}
		else if (components_[index] instanceof List) {
			((List)components_[index]).addActionListener(listener);
		}
		else if (components_[index] instanceof MenuItem) {
			((MenuItem)components_[index]).addActionListener(listener);
		}
		else if (components_[index] instanceof TextField) {
			((TextField)components_[index]).addActionListener(listener);
		}
	}

	/**
	 * Add item listener.
	 * @param index Index
	 * @param listener Item listener
	 */
	public void addItemListener(int index, ItemListener listener) {
		if (index < 0 || awtmaxcount_ <= index) {
			return;
		}
		if (components_[index] instanceof Checkbox) {
			((Checkbox)components_[index]).addItemListener(listener);
		}
		else if (components_[index] instanceof List) {
			((List)components_[index]).addItemListener(listener);
		}
		else if (components_[index] instanceof Choice) {
			((Choice)components_[index]).addItemListener(listener);
		}
	}

	/**
	 * Set the label/text string of this component.
	 * @param index Index
	 * @param text Text
	 */
	public void setText(int index, String text) {
		if (index < 0 || awtmaxcount_ <= index) {
			return;
		}
		// Each branch uses the setter that type offers: setLabel for buttons and menu items,
		// setText for the others.
		if (components_[index] instanceof Button) {
			((Button)components_[index]).setLabel(text);
		}
		else if (components_[index] instanceof Label) {
			((Label)components_[index]).setText(text);
		}
		else if (components_[index] instanceof MenuItem) {
			((MenuItem)components_[index]).setLabel(text);
		}
		else if (components_[index] instanceof TextComponent) {
			((TextComponent)components_[index]).setText(text);
		}
		else if (components_[index] instanceof StringCanvas) {
			((StringCanvas)components_[index]).setText(text);
		}
	}
	
	/**
	 * Set enable.
	 * @param index Index
	 * @param enable Enable(true) / disable(false)
	 */
	public void setEnabled(int index, boolean enable) {
		if (index < 0 || awtmaxcount_ <= index) {
			return;
		}
		// The instanceof check is what skips empty slots, since null never matches.
		if (components_[index] instanceof Component) {
			((Component)components_[index]).setEnabled(enable);
		}
	}

	/**
	 * Set editable.
	 * @param index Index
	 * @param editable Editable(true) / non-editable(false)
	 */
	public void setEditable(int index, boolean editable) {
		if (index < 0 || awtmaxcount_ <= index) {
			return;
		}
		if (components_[index] instanceof TextComponent) {
			((TextComponent)components_[index]).setEditable(editable);
		}
	}

	/**
	 * Append character(s).
	 * @param index Index
	 * @param text Text
	 */
	public void append(int index, String text) {
		if (index < 0 || awtmaxcount_ <= index) {
			return;
		}
		// Only a StringCanvas supports appending; any other component type is ignored.
		if (components_[index] instanceof StringCanvas) {
			((StringCanvas)components_[index]).append(text);
		}
	}
}

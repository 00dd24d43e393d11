package ZallaBex.Misc;

import ZallaBex.Say;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

// dress up the list a little bit
class MyListCellThing extends JLabel implements ListCellRenderer {

	// constructor
	public MyListCellThing() {
		// Opaque so the label paints its own background instead of letting the list show through.
		setOpaque(true);
	}

	// this is the new painter object
	@Override
	public Component getListCellRendererComponent(JList list, Object object, int index,
			boolean isSelected, boolean cellHasFocus) {

		// always the string
		setText(object.toString());
		// One label is reused for every cell, so each branch must set the colour. The checks run
		// in order, so an entry containing both words is blue.
		String str = object.toString();

		// color the string based on content
		if (str.contains("Biplane")) {
			setForeground(Color.blue);
		}
		else if (str.contains("Mouse")) {
			setForeground(Color.red);
		}
		else {
			setForeground(Color.black);
		}
		// the selected row takes the list's selection background, the others the list's own
		setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
		
		// return the colored text
		return this;
	}

	// --------------------------
	// Say stuff
	// --------------------------
	private void Say(String msg) {
		Say.Say(msg, getClass().getName(), true, true);
	}
}

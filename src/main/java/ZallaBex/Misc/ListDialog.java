/*
 * Offers a modal pick-one list of strings and returns the chosen string to the caller. showDialog
 * builds a fresh ListDialog, whose constructor fills a JList, preselects initialValue through
 * setValue and sizes the window; setVisible(true) then blocks until actionPerformed hides it. The
 * result travels back through the static value field, so two dialogs open at once would share one
 * result.
 */
package ZallaBex.Misc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

public class ListDialog extends JDialog implements ActionListener {
	
    /**
     * Static so that actionPerformed can hide the dialog showDialog last created; each call
     * replaces it.
     */
    private static ListDialog dialog;
    /**
     * Shared result slot: setValue seeds it with the initial choice and actionPerformed overwrites
     * it on OK, so closing the window without OK returns initialValue.
     */
    private static String value = "";
    
    private JList list;

    public static String showDialog(Component parent,
                                           Component locationComp,
                                           String labelText,
                                           String title,
                                           ArrayList<String> possibilities,
                                           String initialValue,
                                           String prototypeValue) {
        // Finds the frame that holds parent, or JOptionPane's shared default frame when parent is
        // null or has none.
        Frame frame = JOptionPane.getFrameForComponent(parent);
        dialog = new ListDialog(frame,
                                   locationComp,
                                   labelText,
                                   title,
                                   possibilities,
                                   initialValue,
                                   prototypeValue);
      
        // Because the dialog is modal, this does not return until it is hidden by OK, a
        // double-click or the window's close box, whose default JDialog action is to hide.
        dialog.setVisible(true);
        return value;
    }
    
    //Update the fields when a new option is selected.
    private void setValue(String newValue) {
        // Seeds the result before the user acts. A value that is not in the list selects nothing,
        // but it is still what comes back if the window is closed.
        value = newValue;
        // Selects the matching row and scrolls it into view.
        list.setSelectedValue(value, true);
    }
    
    //Create and set up the content pane.
    private ListDialog(Frame frame,
                          Component locationComp,
                          String labelText,
                          String title,
                          ArrayList<String> possibilities,
                          String initialValue,
                          String prototypeValue) {
        // true makes the dialog modal, which showDialog relies on to wait for the choice.
        super(frame, title, true);
                
        //Create and initialize the OK button.
        final JButton setButton = new JButton("OK");
        setButton.setActionCommand("Set");
        setButton.addActionListener(this);
        // Enter triggers OK through the root pane's default button.
        getRootPane().setDefaultButton(setButton);
        
        //Copy the possibilities into an array for the list.
        String[] array = new String[possibilities.size()];
        possibilities.toArray(array);
        
        // create the list, provide a scroll override to scroll up
        // so we can see the first item in the list
        list = new JList(array) {
        	
            @Override
            public int getScrollableUnitIncrement(
                    Rectangle visibleRect,
                    int orientation,
                    int direction) {
                int row;
                // Only an upward vertical scroll with a visible row gets special handling; any
                // other scroll uses the default increment.
                if (orientation == SwingConstants.VERTICAL &&
                        direction < 0 && (row = getFirstVisibleIndex()) != -1) {
                    Rectangle r = getCellBounds(row, row);
                    // When the top visible row sits exactly on the viewport's top edge, step by
                    // the full height of the row above it so that row comes fully into view.
                    // Example: with 20-pixel rows and row 5 at y=100 equal to visibleRect.y,
                    // loc.y=99 finds row 4 at y=80, so the step is 20.
                    if ((r.y == visibleRect.y) && (row != 0))  {
                        Point loc = r.getLocation();
                        loc.y--;
                        int prevIndex = locationToIndex(loc);
                        Rectangle prevR = getCellBounds(prevIndex, prevIndex);

                        // If there is no row above, or it is not higher up, there is nothing to
                        // reveal, so there is no scroll.
                        if (prevR == null || prevR.y >= r.y) {
                            return 0;
                        }
                        return prevR.height;
                    }
                }
                return super.getScrollableUnitIncrement(
                        visibleRect, orientation, direction);
            }
        };
        
        // set some properties
        list.setCellRenderer(new MyListCellThing());
        // If the user selects a range, getSelectedValue in actionPerformed returns only the first
        // selected item.
        list.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        if (prototypeValue != null) {
            // A prototype makes every cell take its size from that one string instead of measuring
            // each entry.
            list.setPrototypeCellValue(prototypeValue);}
        list.setLayoutOrientation(JList.VERTICAL);
        list.setVisibleRowCount(-1);
        list.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    // A double-click acts like pressing OK, so the clicked row becomes the result.
                    setButton.doClick();
                }
            }
        });
        JScrollPane listScroller = new JScrollPane(list);
        // This fixed preferred size sets the list area that pack uses to size the window.
        listScroller.setPreferredSize(new Dimension(750, 400));
        listScroller.setAlignmentX(LEFT_ALIGNMENT);
        
        //Lay out the label and scroll pane from top to bottom.
        JPanel listPane = new JPanel();
        listPane.setLayout(new BoxLayout(listPane, BoxLayout.PAGE_AXIS));
        JLabel label = new JLabel(labelText);
        label.setLabelFor(list);
        listPane.add(label);
        listPane.add(Box.createRigidArea(new Dimension(0,5)));
        listPane.add(listScroller);
        listPane.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));

        //Lay out the buttons from left to right.
        JPanel buttonPane = new JPanel();
        buttonPane.setLayout(new BoxLayout(buttonPane, BoxLayout.LINE_AXIS));
        buttonPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
        buttonPane.add(Box.createHorizontalGlue());
        buttonPane.add(setButton);
        buttonPane.add(Box.createRigidArea(new Dimension(10, 0)));

        //Put everything together, using the content pane's BorderLayout.
        Container contentPane = getContentPane();
        contentPane.add(listPane, BorderLayout.CENTER);
        contentPane.add(buttonPane, BorderLayout.PAGE_END);

        setValue(initialValue);
        pack();
        // Centres the dialog on locationComp, or on the screen if it is null.
        setLocationRelativeTo(locationComp);
    }

    //Handle clicks on the OK button; the selection is only kept for a "Set" command.
    @Override
    public void actionPerformed(ActionEvent e) {
        if ("Set".equals(e.getActionCommand())) {
            // If nothing is selected this stores null, which showDialog then returns.
            value = ((String)list.getSelectedValue());
        }
        // Hiding the dialog ends the modal wait in showDialog, which then reads value.
        dialog.setVisible(false);
    }
}

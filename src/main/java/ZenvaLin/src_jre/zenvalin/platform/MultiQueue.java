/*
 * A blocking, synchronized list: put appends an element and wakes every waiting thread, while get
 * waits until the list is non-empty and then returns the element at the given index.
 */
package ZenvaLin.src_jre.zenvalin.platform;

import java.util.Vector;

public class MultiQueue {

    private Vector vec = new Vector();

    public synchronized void put(Object anObject) {
        vec.addElement(anObject);
        notifyAll();
    }

    /**
     * Interrupts are swallowed and the wait is retried.
     */
    public synchronized Object get(int index) {
        while (vec.size() <= 0) {
            try {
                wait();
            } catch (InterruptedException e) {
            }
        }
        return vec.elementAt(index);
    }

    public synchronized int size() {
        return vec.size();
    }
}

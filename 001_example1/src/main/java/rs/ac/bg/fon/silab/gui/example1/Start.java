/*
 * Starts the program by creating the main window and making it visible.
 */
package rs.ac.bg.fon.silab.gui.example1;

import javax.swing.JFrame;

import rs.ac.bg.fon.silab.gui.example1.form.FMain;

public class Start {

    public static void main(String[] args) {

        JFrame fmain = new FMain();
        fmain.setVisible(true);

    }

}

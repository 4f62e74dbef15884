/*
 * Builds the application main frame: a menu bar with a Company menu (Search, New) and a Bill menu
 * (New), each item opening a fresh modal dialog owned by this frame. Because the dialogs are
 * modal, each handler blocks in setVisible until its dialog is closed, so only one screen is in
 * use at a time on top of the frame. The frame has no content of its own beyond an empty area the
 * layout sizes.
 */
package rs.ac.bg.fon.silab.gui.example1.form;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * Main window: its menu opens each screen of the program as a modal dialog.
 */
public class FMain extends JFrame {

    private JMenuBar jMenuBar1;
    private JMenu jMenuCompany;
    private JMenu jMenuBill;
    private JMenuItem jMenuItemSearchCompany;
    private JMenuItem jMenuItemNewCompany;
    private JMenuItem jMenuItemNewBill;

    public FMain() {
        initComponents();
        centerForm();
    }

    private void initComponents() {

        jMenuBar1 = new JMenuBar();
        jMenuCompany = new JMenu();
        jMenuBill = new JMenu();
        jMenuItemSearchCompany = new JMenuItem();
        jMenuItemNewCompany = new JMenuItem();
        jMenuItemNewBill = new JMenuItem();

        // Closing the main window ends the program.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Shop back office");

        jMenuCompany.setText("Company");

        jMenuItemSearchCompany.setText("Search");
        jMenuItemSearchCompany.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItemSearchCompanyActionPerformed(evt);
            }
        });
        jMenuCompany.add(jMenuItemSearchCompany);

        jMenuItemNewCompany.setText("New");
        jMenuItemNewCompany.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItemNewCompanyActionPerformed(evt);
            }
        });
        jMenuCompany.add(jMenuItemNewCompany);

        jMenuBar1.add(jMenuCompany);

        jMenuBill.setText("Bill");

        jMenuItemNewBill.setText("New");
        jMenuItemNewBill.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItemNewBillActionPerformed(evt);
            }
        });
        jMenuBill.add(jMenuItemNewBill);

        jMenuBar1.add(jMenuBill);

        // The bar is installed before pack, so its height is counted in the frame size.
        setJMenuBar(jMenuBar1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The empty gaps give the content pane a preferred size of 600 by 400 that pack then uses;
        // both can grow with the window.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 600, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 400, Short.MAX_VALUE)
        );

        pack();
    }

    private void jMenuItemSearchCompanyActionPerformed(ActionEvent evt) {
        // A new dialog instance is built on every click rather than reused.
        new FSearchCompany(this, true).setVisible(true);
    }

    private void jMenuItemNewCompanyActionPerformed(ActionEvent evt) {
        // The two-argument constructor opens the company card in NEW mode.
        new FCompany(this, true).setVisible(true);
    }

    private void jMenuItemNewBillActionPerformed(ActionEvent evt) {
        new FBill(this, true).setVisible(true);
    }

    /**
     * Centers the form in the screen.
     */
    private void centerForm() {
        // Called after initComponents has run pack, so the frame's final size is known when
        // centering.
        this.setLocationRelativeTo(null);
    }

}

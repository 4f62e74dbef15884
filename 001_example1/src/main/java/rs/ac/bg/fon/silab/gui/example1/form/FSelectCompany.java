/*
 * Lists every company in a modal dialog through a CompanyTableModel and passes the chosen one back
 * to its opener through the shared Session map. The constructor builds the widgets, then loads the
 * companies, then centers the dialog. Select stores the entity of the selected row and disposes
 * the dialog; since the dialog is modal, the opener's setVisible call returns only then and can
 * read the key.
 */
package rs.ac.bg.fon.silab.gui.example1.form;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;

import rs.ac.bg.fon.silab.gui.example1.components.table.model.CompanyTableModel;
import rs.ac.bg.fon.silab.gui.example1.controller.Controller;
import rs.ac.bg.fon.silab.gui.example1.session.Session;

/**
 * Lists all companies; the selected one is put into the session under "selected_company" for the
 * bill form.
 */
public class FSelectCompany extends JDialog {

    private JButton jBtnSelect;
    private JScrollPane jScrollPane1;
    private JTable jTblCompanies;

    public FSelectCompany(Frame parent, boolean modal) {
        super(parent, modal);

        initComponents();
        populateTableCompanies();
        centerForm();
    }

    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        jTblCompanies = new JTable();
        jBtnSelect = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Select company");

        jScrollPane1.setViewportView(jTblCompanies);

        jBtnSelect.setText("Select");
        jBtnSelect.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jBtnSelectActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 700, Short.MAX_VALUE)
                    .addComponent(jBtnSelect))
                .addContainerGap())
        );
        // The table area has a fixed height of 254 and a preferred width of 700 that can grow,
        // with the Select button right-aligned below it.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 254, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jBtnSelect)
                .addContainerGap())
        );

        pack();
    }

    private void jBtnSelectActionPerformed(ActionEvent evt) {
        // Returns -1 when no row is selected. No row sorter is set, so the view row equals the
        // model row passed to getCompany.
        int selectedRow = jTblCompanies.getSelectedRow();
        if (selectedRow >= 0) {
            // If loading failed, the table keeps its empty default model, so no row can be
            // selected and this cast is never reached.
            CompanyTableModel ctm = (CompanyTableModel) jTblCompanies.getModel();
            Session.getInstance().getMap().put("selected_company", ctm.getCompany(selectedRow));
            // Closing by the window button instead writes nothing, so the key keeps any company
            // stored by an earlier selection.
            dispose();
        } else {
            JOptionPane.showMessageDialog(this, "Please select a company!!!");
        }
    }

    private void populateTableCompanies() {
        try {
            // A load failure is only logged, leaving an empty table.
            jTblCompanies.setModel(new CompanyTableModel(Controller.getAllCompanies()));
        } catch (Exception ex) {
            Logger.getLogger(FSelectCompany.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Centers the form in the screen.
     */
    private void centerForm() {
        this.setLocationRelativeTo(null);
    }

}

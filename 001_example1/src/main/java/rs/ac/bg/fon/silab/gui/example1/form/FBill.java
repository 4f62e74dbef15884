/*
 * Builds a new bill in a modal dialog: the user picks a company, adds product rows to a table and
 * saves the bill through Controller. The constructor lays out the widgets, then swaps the table's
 * empty model for a BillTableModel over a fresh BillEntity with a product combo box as the Product
 * editor, then centers the dialog. The chosen company travels through the Session map under the
 * key "selected_company": it is read when the dialog becomes active and when saving, and removed
 * when the dialog closes. The Amount field follows the model's total through a table model
 * listener.
 */
package rs.ac.bg.fon.silab.gui.example1.form;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import rs.ac.bg.fon.silab.gui.example1.components.table.model.BillTableModel;
import rs.ac.bg.fon.silab.gui.example1.controller.Controller;
import rs.ac.bg.fon.silab.gui.example1.session.Session;
import rs.ac.bg.fon.silab.jdbc.example1.domen.BillEntity;
import rs.ac.bg.fon.silab.jdbc.example1.domen.CompanyEntity;
import rs.ac.bg.fon.silab.jdbc.example1.domen.ProductEntity;

public class FBill extends javax.swing.JDialog {

    /**
     * Creates new form FBill
     * @param parent
     * @param modal
     */
    public FBill(java.awt.Frame parent, boolean modal) {
        super(parent, modal);

        // initComponents must run first, since setBillTableModel works on the table and Amount
        // field it creates, and centering needs the size that pack gives.
        initComponents();
        setBillTableModel();
        centerForm();

    }

    /**
     * Creates the widgets, routes window and button events to the handlers below and arranges them
     * with GroupLayout; the table starts with an empty model.
     */
    private void initComponents() {

        jInternalFrame1 = new JInternalFrame();
        jLabel3 = new JLabel();
        jtxtAmount = new JTextField();
        jLabel4 = new JLabel();
        jtxtCompany = new JTextField();
        jbtnSelectCompany = new JButton();
        jScrollPane1 = new JScrollPane();
        jtblBillItems = new JTable();
        jbtnRemoveBillItem = new JButton();
        jbtnAddBillItem = new JButton();
        jbtnSave = new JButton();

        jInternalFrame1.setVisible(true);

        GroupLayout jInternalFrame1Layout = new GroupLayout(jInternalFrame1.getContentPane());
        jInternalFrame1.getContentPane().setLayout(jInternalFrame1Layout);
        jInternalFrame1Layout.setHorizontalGroup(
                jInternalFrame1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 0, Short.MAX_VALUE)
        );
        jInternalFrame1Layout.setVerticalGroup(
                jInternalFrame1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 0, Short.MAX_VALUE)
        );

        // Disposing on close is what fires windowClosed, where the session's company is cleared;
        // hiding would not fire it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Create new bill");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowActivated(java.awt.event.WindowEvent evt) {
                formWindowActivated(evt);
            }

            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        jLabel3.setText("Amount");

        // Disabled because the amount is only computed by the table model.
        jtxtAmount.setEnabled(false);

        jLabel4.setText("Company");

        // Disabled: the company is chosen through the Select button, not typed.
        jtxtCompany.setEnabled(false);

        jbtnSelectCompany.setText("Select");
        jbtnSelectCompany.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnSelectCompanyActionPerformed(evt);
            }
        });

        // An empty model for now; setBillTableModel replaces it with a BillTableModel.
        jtblBillItems.setModel(new DefaultTableModel(
                new Object[][]{},
                new String[]{

                }
        ));
        jScrollPane1.setViewportView(jtblBillItems);

        jbtnRemoveBillItem.setText("-");
        jbtnRemoveBillItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnRemoveBillItemActionPerformed(evt);
            }
        });

        jbtnAddBillItem.setText("+");
        jbtnAddBillItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnAddBillItemActionPerformed(evt);
            }
        });

        jbtnSave.setText("Save");
        jbtnSave.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnSaveActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 543, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                .addComponent(jbtnAddBillItem, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(jbtnRemoveBillItem, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(jLabel4)
                                                .addComponent(jLabel3))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(layout.createSequentialGroup()
                                                        .addComponent(jtxtCompany, GroupLayout.PREFERRED_SIZE, 442, GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                        .addComponent(jbtnSelectCompany))
                                                .addComponent(jtxtAmount, GroupLayout.PREFERRED_SIZE, 137, GroupLayout.PREFERRED_SIZE))))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jbtnSave)
                        .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jLabel3)
                                .addComponent(jtxtAmount, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jLabel4)
                                .addComponent(jtxtCompany, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jbtnSelectCompany))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE)
                                .addGroup(layout.createSequentialGroup()
                                        .addGap(10, 10, 10)
                                        .addComponent(jbtnAddBillItem)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jbtnRemoveBillItem)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jbtnSave)
                        .addContainerGap())
        );

        pack();
    }

    private void jbtnSelectCompanyActionPerformed(java.awt.event.ActionEvent evt) {

        // The selection dialog is modal, so setVisible blocks until it closes; this dialog learns
        // the choice from the session when it is active again, not from a return value.
        JDialog selectCompanyForm = new FSelectCompany(null, true);
        selectCompanyForm.setVisible(true);

    }

    private void formWindowActivated(java.awt.event.WindowEvent evt) {

        // Runs on every activation, so a company stored while another window was active shows here
        // as "name, address" once this dialog regains focus.
        if (Session.getInstance().getMap().containsKey("selected_company")) {

            CompanyEntity companyEntity = (CompanyEntity) Session.getInstance().getMap().get("selected_company");
            jtxtCompany.setText(companyEntity.getName() + ", " + companyEntity.getAddress());

        }

    }

    private void formWindowClosed(java.awt.event.WindowEvent evt) {

        // The session map is reached through getInstance, not owned by this dialog, so the key is
        // removed to keep a later bill from starting with this company.
        if (Session.getInstance().getMap().containsKey("selected_company")) {
            Session.getInstance().getMap().remove("selected_company");
        }

    }

    private void jbtnAddBillItemActionPerformed(java.awt.event.ActionEvent evt) {

        // The cast holds because setBillTableModel installed a BillTableModel; if that method
        // failed, this button is disabled.
        BillTableModel btm = (BillTableModel) jtblBillItems.getModel();
        btm.addNewBillItem();

    }

    private void jbtnRemoveBillItemActionPerformed(java.awt.event.ActionEvent evt) {

        // getSelectedRow gives -1 when nothing is selected, which the check below skips.
        int selectedItem = jtblBillItems.getSelectedRow();

        if (selectedItem >= 0) {
            BillTableModel tableModel = (BillTableModel) jtblBillItems.getModel();
            // removeItem renumbers the remaining ids and recomputes the total, which the listener
            // then shows.
            tableModel.removeItem(selectedItem);

        }

    }

    private void jbtnSaveActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            BillTableModel btm = (BillTableModel) jtblBillItems.getModel();
            BillEntity billEntity = btm.getBill();

            // Date, time and user are stamped on the model's own bill at each click, before the
            // company check, so a failed attempt still leaves them set.
            billEntity.setCreatedDate(LocalDate.now());
            billEntity.setCreatedTime(LocalTime.now());
            billEntity.setCreatedUser("N/A");

            // Without a company nothing reaches the database: the exception goes straight to the
            // message below.
            if (!Session.getInstance().getMap().containsKey("selected_company")) {
                throw new Exception("Please select company");
            }

            // The stored value is cast to CompanyEntity; saveBill uses its id as the bill's
            // company.
            billEntity.setCompanyEntity((CompanyEntity) Session.getInstance().getMap().get("selected_company"));

            // saveBill writes the bill and its items in one transaction; an item without a product
            // makes it fail and roll back.
            Controller.saveBill(billEntity);

            JOptionPane.showMessageDialog(this, "Bill has been saved.");

        } catch (Exception e) {

            // Every failure, from the company check or the database, ends as this message, and the
            // dialog stays open with its data.
            JOptionPane.showMessageDialog(this, "Error: " + e.getMessage());

        }

    }

    private void centerForm() {
        // A null reference centers the dialog on the screen; it runs after pack so the final size
        // is used.
        setLocationRelativeTo(null);
    }

    private void setBillTableModel() {

        try {
            // Each dialog edits its own new bill, handed later to Controller.saveBill through
            // getBill.
            BillEntity bill = new BillEntity();
            BillTableModel billTableModel = new BillTableModel(bill);
            // The Amount field follows the bill's total on every change of the table's data.
            billTableModel.addTableModelListener(e -> jtxtAmount.setText(String.valueOf(billTableModel.getCurrentBillAmount())));
            // Setting the model makes the table build its columns from BillTableModel, so column 1
            // below is Product.
            jtblBillItems.setModel(billTableModel);

            List<ProductEntity> products = Controller.getAllProducts();
            // The editor offers the products loaded once here, so later changes in the database
            // need a new dialog; each shows by its toString and reaches setValueAt as the
            // ProductEntity itself.
            JComboBox comboBox = new JComboBox(new DefaultComboBoxModel(products.toArray()));

            TableColumn columnProduct = jtblBillItems.getColumnModel().getColumn(1);
            columnProduct.setCellEditor(new DefaultCellEditor(comboBox));

        } catch (Exception ex) {
            // A failure here is only logged, and "+" is disabled: without the product editor a
            // typed product would reach BillTableModel as a String and fail its cast.
            Logger.getLogger(FBill.class.getName()).log(Level.SEVERE, null, ex);
            jbtnAddBillItem.setEnabled(false);
        }
    }

    // Variables declaration - do not modify
    private JInternalFrame jInternalFrame1;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JScrollPane jScrollPane1;
    private JButton jbtnAddBillItem;
    private JButton jbtnRemoveBillItem;
    private JButton jbtnSave;
    private JButton jbtnSelectCompany;
    /**
     * Holds a BillTableModel after construction; the add, remove and save handlers cast getModel()
     * to it.
     */
    private JTable jtblBillItems;
    private JTextField jtxtAmount;
    private JTextField jtxtCompany;
    // End of variables declaration
}

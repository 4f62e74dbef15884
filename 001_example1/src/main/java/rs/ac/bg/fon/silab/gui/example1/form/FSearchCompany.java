/*
 * Shows every company in a read-only table and opens an FCompany dialog for the one the user
 * selects. The constructor builds the components with an empty six-column model, then replaces
 * that model with a CompanyTableModel holding all companies from Controller, and only then sets
 * column widths. That order matters because JTable rebuilds its columns whenever its model
 * changes, so widths set earlier would be lost. The View button reads the id from column 0 of the
 * selected row and passes it to FCompany.
 */
package rs.ac.bg.fon.silab.gui.example1.form;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import rs.ac.bg.fon.silab.gui.example1.components.table.model.CompanyTableModel;
import rs.ac.bg.fon.silab.gui.example1.controller.Controller;
import rs.ac.bg.fon.silab.jdbc.example1.domen.CompanyEntity;

/**
 * Gui class for searching companies and opening the card of a selected one.
 *
 */
public class FSearchCompany extends JDialog {

    private JButton jBtnView;
    private JScrollPane jScrollPane1;
    private JTable jTblCompanies;

    /**
     * Main constructor of the class. Builds the form, populates the table with
     * data, centers the form and sets the column sizes.
     */
    public FSearchCompany(Frame parent, boolean modal) {
        super(parent, modal);

        initComponents();
        populateTableCompanies();
        centerForm();
        // Runs after populateTableCompanies so the widths apply to the columns of the final model;
        // if loading failed, they apply to the six placeholder columns instead.
        setColumnSizeTableCompanies();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        jTblCompanies = new JTable();
        jBtnView = new JButton();

        // DISPOSE_ON_CLOSE releases the dialog's window resources when it is closed instead of
        // only hiding it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Search company");

        jTblCompanies.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "CompanyID", "Name", "Address", "Vat", "Ident number", "City"
            }
        ) {
            // One flag per header column, all false, so no cell of the placeholder model can be
            // edited; the array is indexed directly by column, so it must stay the same length as
            // the header array.
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false, false
            };

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jScrollPane1.setViewportView(jTblCompanies);

        jBtnView.setText("View");
        jBtnView.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jBtnViewActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 958, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(jBtnView)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(30, 30, 30)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 254, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jBtnView)
                .addContainerGap(20, Short.MAX_VALUE))
        );

        // pack sizes the dialog from the layout's preferred sizes, such as the 958-pixel-wide
        // scroll pane and its fixed 254-pixel height.
        pack();
    }

    /**
     * getSelectedRow returns -1 when nothing is selected, which leads to the warning branch.
     * Otherwise the value in column 0 is cast to Long, so the model must keep a Long id in that
     * column.
     */
    private void jBtnViewActionPerformed(ActionEvent evt) {
        //dobavimo red koji je selektovan
        int selectedRow = jTblCompanies.getSelectedRow();
        //u suprotnom ce vratiti -1
        if (selectedRow >= 0) {
            //dobavljamo vrednost koja je u koloni 0
            Long companyId = (Long) jTblCompanies.getValueAt(selectedRow, 0);
            JOptionPane.showMessageDialog(null, "Selected company has ID: " + companyId);
            // FCompany is modal, so setVisible blocks here until that dialog closes; the id is
            // passed in so FCompany can load that one company.
            JDialog fCompany = new FCompany(null, true, companyId);
            fCompany.setVisible(true);
        } else {
            JOptionPane.showMessageDialog(null, "Please select a company!!!");
        }
    }

    /**
     * Obtains the entire table of companies and fills the table in the GUI with
     * them.
     */
    private void populateTableCompanies() {
        try {
            // Any exception from loading or from building the model is logged at SEVERE with no
            // message. The table then keeps the empty model from initComponents, and the dialog
            // still opens.
            List<CompanyEntity> companies = Controller.getAllCompanies();
            TableModel tm = new CompanyTableModel(companies);
            jTblCompanies.setModel(tm);
        } catch (Exception ex) {
            Logger.getLogger(FSearchCompany.class.getName())
                    .log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Centers the form in the screen.
     */
    private void centerForm() {
        this.setLocationRelativeTo(null);
    }

    /**
     * Set the size of the columns of the table with companies.
     */
    private void setColumnSizeTableCompanies() {
        jTblCompanies.getColumnModel().getColumn(0).setPreferredWidth(27);
        jTblCompanies.getColumnModel().getColumn(1).setPreferredWidth(200);
        jTblCompanies.getColumnModel().getColumn(2).setPreferredWidth(400);
        jTblCompanies.getColumnModel().getColumn(3).setPreferredWidth(70);
        jTblCompanies.getColumnModel().getColumn(4).setPreferredWidth(70);
        jTblCompanies.getColumnModel().getColumn(5).setPreferredWidth(70);
        // The preferred widths add up to 27 + 200 + 400 + 3 × 70 = 837 pixels. When the table's
        // width differs from that, only the last column, City, grows or shrinks to absorb the
        // difference.
        jTblCompanies.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    }
}

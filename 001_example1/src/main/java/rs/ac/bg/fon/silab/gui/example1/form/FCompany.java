/*
 * Shows, edits and creates one company in a dialog. The two-argument constructor builds the
 * widgets, loads all cities into the combo and opens in NEW mode; the three-argument one runs that
 * first, then switches to VIEW and fills the fields from the company fetched by id. Save copies
 * the fields into the company field and passes it to Controller.saveCompany, so after a first save
 * in NEW mode that same object, now with an id, is what a later Edit and Save updates. setFormMode
 * is the one place that enables or disables inputs and buttons.
 */
package rs.ac.bg.fon.silab.gui.example1.form;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import rs.ac.bg.fon.silab.gui.example1.controller.Controller;
import rs.ac.bg.fon.silab.jdbc.example1.domen.CityEntity;
import rs.ac.bg.fon.silab.jdbc.example1.domen.CompanyEntity;

/**
 * Card of one company: shown read-only in VIEW, changed in EDIT, filled from empty in NEW.
 */
public class FCompany extends JDialog {

    /**
     * Starts empty for NEW mode and is replaced by the loaded company in VIEW mode; a failed load
     * leaves this empty object in place.
     */
    private CompanyEntity company = new CompanyEntity();

    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JTextField jTxtCompanyId;
    private JTextField jTxtName;
    private JTextField jTxtAddress;
    private JTextField jTxtVat;
    private JTextField jTxtIdentNumber;
    private JComboBox<CityEntity> jCmbCity;
    private JButton jBtnEdit;
    private JButton jBtnSave;

    /**
     * Opens an empty card in NEW mode.
     */
    public FCompany(Frame parent, boolean modal) {
        super(parent, modal);

        initComponents();
        populateComboCities();
        // Must follow initComponents, which creates every widget this enables or disables.
        setFormMode(FormMode.NEW);
        // Comes last so pack has already given the dialog its size, which setLocationRelativeTo
        // uses to center it.
        centerForm();
    }

    /**
     * Opens the card of the company with the given id in VIEW mode.
     */
    public FCompany(Frame parent, boolean modal, Long companyId) {
        // Builds the whole form in NEW mode first, so the VIEW switch below only flips the enabled
        // states.
        this(parent, modal);

        // Set before the lookup, so the inputs are locked even if loading fails.
        setFormMode(FormMode.VIEW);
        try {
            company = Controller.findCompanyByID(companyId);
            jTxtCompanyId.setText(String.valueOf(company.getCompanyId()));
            jTxtName.setText(company.getName());
            jTxtAddress.setText(company.getAddress());
            jTxtVat.setText(company.getVat());
            jTxtIdentNumber.setText(company.getIdentNumber());
            // Matches by code, not by object identity, so the city is selected even when the
            // loaded company holds a separate instance; with no match the selection stays on the
            // first city the combo model picked.
            for (int i = 0; i < jCmbCity.getItemCount(); i++) {
                if (jCmbCity.getItemAt(i).getCode().equals(company.getCity().getCode())) {
                    jCmbCity.setSelectedIndex(i);
                }
            }
        } catch (Exception ex) {
            Logger.getLogger(FCompany.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void initComponents() {

        jLabel1 = new JLabel("Company ID");
        jLabel2 = new JLabel("Name");
        jLabel3 = new JLabel("Address");
        jLabel4 = new JLabel("Vat");
        jLabel5 = new JLabel("Ident number");
        jLabel6 = new JLabel("City");
        jTxtCompanyId = new JTextField();
        jTxtName = new JTextField();
        jTxtAddress = new JTextField();
        jTxtVat = new JTextField();
        jTxtIdentNumber = new JTextField();
        jCmbCity = new JComboBox<>();
        jBtnEdit = new JButton("Edit");
        jBtnSave = new JButton("Save");

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Company");

        // The id is given by the database, so it is never edited here.
        jTxtCompanyId.setEnabled(false);

        jBtnEdit.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jBtnEditActionPerformed(evt);
            }
        });

        jBtnSave.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jBtnSaveActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // Labels form one column and inputs a second, with the Edit and Save buttons in a row
        // aligned to the right edge; the 400 preferred width of the id field widens the whole
        // input column.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3)
                    .addComponent(jLabel4)
                    .addComponent(jLabel5)
                    .addComponent(jLabel6))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jTxtCompanyId, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                    .addComponent(jTxtName)
                    .addComponent(jTxtAddress)
                    .addComponent(jTxtVat)
                    .addComponent(jTxtIdentNumber)
                    .addComponent(jCmbCity)))
            .addGroup(layout.createSequentialGroup()
                .addComponent(jBtnEdit)
                .addComponent(jBtnSave))
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel1)
                .addComponent(jTxtCompanyId))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel2)
                .addComponent(jTxtName))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel3)
                .addComponent(jTxtAddress))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel4)
                .addComponent(jTxtVat))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel5)
                .addComponent(jTxtIdentNumber))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel6)
                .addComponent(jCmbCity))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jBtnEdit)
                .addComponent(jBtnSave))
        );

        pack();
    }

    /**
     * Unlocks the inputs on the company already loaded; nothing is stored until Save is pressed.
     */
    private void jBtnEditActionPerformed(ActionEvent evt) {
        setFormMode(FormMode.EDIT);
    }

    private void jBtnSaveActionPerformed(ActionEvent evt) {
        try {
            // Copies every input into the current entity, so in EDIT mode the loaded company is
            // changed and in NEW mode the empty one is filled; the id is left to the save.
            company.setName(jTxtName.getText());
            company.setAddress(jTxtAddress.getText());
            company.setVat(jTxtVat.getText());
            company.setIdentNumber(jTxtIdentNumber.getText());
            // The combo holds only CityEntity items, so the cast holds; with an empty combo this
            // gives null.
            company.setCity((CityEntity) jCmbCity.getSelectedItem());

            // Inserts a new company and sets its id, or updates the one shown.
            Controller.saveCompany(company);
            jTxtCompanyId.setText(String.valueOf(company.getCompanyId()));
            // Only a successful save locks the form again; on failure the mode stays NEW or EDIT,
            // so the user can correct the fields and press Save again.
            setFormMode(FormMode.VIEW);

            JOptionPane.showMessageDialog(this, "Company has been saved.");
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error: " + e.getMessage());
        }
    }

    /**
     * The form mode alone decides which fields and buttons are enabled.
     */
    private void setFormMode(FormMode formMode) {
        // NEW and EDIT both allow editing; only VIEW locks. For example VIEW gives fields off,
        // Edit on, Save off, while NEW or EDIT gives fields on, Edit off, Save on.
        boolean editable = formMode != FormMode.VIEW;
        jTxtName.setEnabled(editable);
        jTxtAddress.setEnabled(editable);
        jTxtVat.setEnabled(editable);
        jTxtIdentNumber.setEnabled(editable);
        jCmbCity.setEnabled(editable);
        jBtnEdit.setEnabled(formMode == FormMode.VIEW);
        jBtnSave.setEnabled(editable);
    }

    private void populateComboCities() {
        try {
            // The combo shows each city by its toString, which is its name. DefaultComboBoxModel
            // selects the first city when the list is not empty, and that is the default a NEW
            // company gets. If loading fails, the error is only logged and the combo stays empty.
            jCmbCity.setModel(new DefaultComboBoxModel<>(Controller.getAllCities().toArray(new CityEntity[0])));
        } catch (Exception ex) {
            Logger.getLogger(FCompany.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Centers the form in the screen.
     */
    private void centerForm() {
        this.setLocationRelativeTo(null);
    }

}

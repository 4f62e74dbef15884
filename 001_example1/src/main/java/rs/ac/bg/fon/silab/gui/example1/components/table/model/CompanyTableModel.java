/*
 * Adapts a list of CompanyEntity objects to a JTable. The row count is the list size, the six
 * columns come from a fixed name array, and each cell is read from the company at that row by a
 * switch on the column index. The list is kept by reference, not copied, and getCompany gives back
 * the entity behind a row.
 */
package rs.ac.bg.fon.silab.gui.example1.components.table.model;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import rs.ac.bg.fon.silab.jdbc.example1.domen.CompanyEntity;

/**
 * Read-only table model over a list of companies, in the column order of FSearchCompany.
 */
public class CompanyTableModel extends AbstractTableModel {

    private final List<CompanyEntity> companies;

    private String[] columnNames = {"CompanyID", "Name", "Address", "Vat", "Ident number", "City"};

    public CompanyTableModel(List<CompanyEntity> companies) {
        this.companies = companies;
    }

    @Override
    public String getColumnName(int column) {
        return columnNames[column];
    }

    @Override
    public int getRowCount() {
        return companies.size();
    }

    @Override
    public int getColumnCount() {
        return columnNames.length;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        CompanyEntity company = companies.get(rowIndex);

        switch (columnIndex) {
            case 0:
                // A Long, since FSearchCompany casts it so.
                return company.getCompanyId();
            case 1:
                return company.getName();
            case 2:
                return company.getAddress();
            case 3:
                return company.getVat();
            case 4:
                return company.getIdentNumber();
            case 5:
                // Needs a city on every company; a company whose city is null makes this cell
                // throw NullPointerException.
                return company.getCity().getName();
            default:
                return "N/A";
        }

    }

    public CompanyEntity getCompany(int rowIndex) {
        return companies.get(rowIndex);
    }

}

/*
 * Shows a bill's items as editable table rows and keeps the items and the bill's total in step
 * with the edits. Each row is the item at the same position in the list that bill.getItems()
 * returns, and the model reads and changes that list in place. Product and quantity edits go
 * through setAmount, which recomputes the item's amount and the bill total and fires a data
 * change. Adding and removing rows also recompute the total and fire a change.
 */
package rs.ac.bg.fon.silab.gui.example1.components.table.model;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import rs.ac.bg.fon.silab.jdbc.example1.domen.BillEntity;
import rs.ac.bg.fon.silab.jdbc.example1.domen.BillItemlEntity;
import rs.ac.bg.fon.silab.jdbc.example1.domen.ProductEntity;
import rs.ac.bg.fon.silab.jdbc.example1.domen.UnitMeasure;

public class BillTableModel extends AbstractTableModel {

    /**
     * Final and never replaced; getBill hands this same object, with every edit applied, to the
     * caller that saves it.
     */
    private final BillEntity bill;

    private String[] columnNames = {"Item Id", "Product", "Amount", "Quantity", "Measure"};

    public BillTableModel(BillEntity bill) {
        this.bill = bill;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only Product, Quantity and Measure are edited; Item Id and Amount are derived by this
        // model.
        return columnIndex == 1 || columnIndex == 3 || columnIndex == 4;
    }

    @Override
    public String getColumnName(int column) {
        return columnNames[column];
    }

    @Override
    public int getRowCount() {
        return bill.getItems().size();
    }

    @Override
    public int getColumnCount() {
        return columnNames.length;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        BillItemlEntity billItem = bill.getItems().get(rowIndex);

        switch (columnIndex) {
            case 0:
                return billItem.getItemId();
            case 1:
                // An item without a product yet shows "-" in this column.
                return billItem.getProductEntity() != null ? billItem.getProductEntity().getName() : "-";
            case 2:
                return billItem.getAmount();
            case 3:
                return billItem.getQuantity();
            case 4:
                return billItem.getUnitMeasure() != null ? billItem.getUnitMeasure().toString() : "-";
            default:
                return "N/A";
        }

    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

        BillItemlEntity billItem = bill.getItems().get(rowIndex);
        switch (columnIndex) {
            case 1: {
                // The cast needs a ProductEntity, which the combo box editor that FBill installs
                // on this column supplies; any other value throws ClassCastException before the
                // item changes.
                ProductEntity product = (ProductEntity) aValue;
                billItem.setProductEntity(product);
                setAmount(billItem);

                break;
            }
            case 3: {
                // Editors pass text; non-numeric text throws NumberFormatException and leaves the
                // quantity unchanged.
                billItem.setQuantity(Double.parseDouble(aValue.toString()));
                setAmount(billItem);
                break;
            }
            case 4: {
                // Text that names no UnitMeasure constant makes valueOf throw
                // IllegalArgumentException, and the measure stays unchanged.
                billItem.setUnitMeasure(UnitMeasure.valueOf(aValue.toString()));
                break;
            }
            default:
                break;

        }

    }

    public void addNewBillItem() {

        List<BillItemlEntity> billItems = bill.getItems();

        // a new row is added only when the last one already has a product
        if (billItems.isEmpty() || billItems.get(billItems.size() - 1).getProductEntity() != null) {
            BillItemlEntity billItem = new BillItemlEntity();
            // Ids run from 1 in list order, so with 2 items the new one gets id 3.
            billItem.setItemId(bill.getItems().size() + 1);
            bill.getItems().add(billItem);

            updateBillAmount();

            fireTableDataChanged();
        }
    }

    private void setAmount(BillItemlEntity billItem) {
        // Recomputed only with a product and a quantity of zero or more, e.g. price 2.5 × quantity
        // 4 = 10.0; otherwise the old amount stays.
        if (billItem.getProductEntity() != null && billItem.getQuantity() >= 0) {
            billItem.setAmount(billItem.getProductEntity().getPrice() * billItem.getQuantity());
            updateBillAmount();
            fireTableDataChanged();
        }

    }

    public void removeItem(int selectedItem) {

        // Out-of-range rows, such as -1 for no selection, are ignored.
        if (bill != null && selectedItem >= 0 && selectedItem < bill.getItems().size()) {
            bill.getItems().remove(selectedItem);
            // Ids are renumbered after removal: removing row 0 of ids 1, 2, 3 leaves the other two
            // as 1 and 2.
            updateBillItems();
            updateBillAmount();
            fireTableDataChanged();
        }

    }

    private void updateBillItems() {

        List<BillItemlEntity> billItems = bill.getItems();

        int size = billItems.size();

        for (int i = 0; i < size; i++) {
            billItems.get(i).setItemId(i + 1);
        }
    }

    /**
     * Sums price × quantity of every item that has a product, not the items' stored amounts, e.g.
     * 2.5 × 4 + 1.0 × 3 = 13.0; items without a product add nothing, and an empty list gives 0.
     */
    private void updateBillAmount() {
        List<BillItemlEntity> billItems = bill.getItems();
        double currentAmount = 0;
        for (BillItemlEntity billItem : billItems) {
            if (billItem.getProductEntity() != null) {
                currentAmount += billItem.getProductEntity().getPrice() * billItem.getQuantity();
            }
        }
        bill.setAmount(currentAmount);

    }

    public double getCurrentBillAmount() {
        return bill.getAmount();
    }

    public BillEntity getBill() {
        return bill;
    }

}

/*
 * Tests BillTableModel without a database: products are built in memory by the product helper,
 * rows are driven through addNewBillItem, setValueAt and removeItem, and the tests check the
 * computed cells and the bill total. Column 1 takes a product, column 3 a quantity as text, column
 * 4 a unit measure name, and column 2 reads the row amount.
 */
package rs.ac.bg.fon.silab.gui.example1.components.table.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import rs.ac.bg.fon.silab.jdbc.example1.domen.BillEntity;
import rs.ac.bg.fon.silab.jdbc.example1.domen.ProductEntity;
import rs.ac.bg.fon.silab.jdbc.example1.domen.UnitMeasure;

class BillTableModelTest {

    static ProductEntity product(String name, double price) {
        ProductEntity product = new ProductEntity();
        product.setName(name);
        product.setPrice(price);
        return product;
    }

    @Test
    void rowAmountsTotalAndRemovalFollowTheItems() {
        BillTableModel model = new BillTableModel(new BillEntity());
        model.addNewBillItem();
        // no second row while the first has no product
        model.addNewBillItem();
        assertEquals(1, model.getRowCount());

        model.setValueAt(product("Pen", 2.5), 0, 1);
        model.setValueAt("2", 0, 3);
        model.addNewBillItem();
        model.setValueAt(product("Paper", 10), 1, 1);
        model.setValueAt("3", 1, 3);
        // Each row amount is price times quantity: 2.5 × 2 = 5.0 and 10 × 3 = 30.0, so the bill
        // total is 35.0.
        assertEquals(5.0, model.getValueAt(0, 2));
        assertEquals(30.0, model.getValueAt(1, 2));
        assertEquals(35.0, model.getCurrentBillAmount());

        model.removeItem(0);
        assertEquals(1, model.getRowCount());
        // After the first row is removed, the remaining row is renumbered to 1.
        assertEquals(1, model.getValueAt(0, 0));
        assertEquals("Paper", model.getValueAt(0, 1));
        assertEquals(30.0, model.getCurrentBillAmount());

        model.setValueAt("0", 0, 3);
        assertEquals(0.0, model.getValueAt(0, 2));
        assertEquals(0.0, model.getCurrentBillAmount());
    }

    @Test
    void measureIsSetFromItsName() {
        BillTableModel model = new BillTableModel(new BillEntity());
        model.addNewBillItem();
        assertEquals("-", model.getValueAt(0, 4));
        model.setValueAt("kg", 0, 4);
        assertEquals(UnitMeasure.kg, model.getBill().getItems().get(0).getUnitMeasure());
        // An unknown measure name throws and leaves the earlier kg in place.
        assertThrows(IllegalArgumentException.class, () -> model.setValueAt("box", 0, 4));
        assertEquals("kg", model.getValueAt(0, 4));
    }

}

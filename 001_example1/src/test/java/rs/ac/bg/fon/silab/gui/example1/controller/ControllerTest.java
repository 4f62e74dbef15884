/*
 * Tests, through Controller and a live database, the listing of seeded cities and products, the
 * insert and update of a company, and the saving of a bill with its items. newCompany inserts a
 * fresh company in the city with code 21000 for each test that needs one, so each test works on
 * its own company. The bill test builds the bill through BillTableModel and then checks the stored
 * rows with direct SQL over Controller.getConnection.
 */
package rs.ac.bg.fon.silab.gui.example1.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.LocalDate;
import java.time.LocalTime;

import org.junit.jupiter.api.Test;

import rs.ac.bg.fon.silab.gui.example1.components.table.model.BillTableModel;
import rs.ac.bg.fon.silab.gui.example1.components.table.model.CompanyTableModel;
import rs.ac.bg.fon.silab.jdbc.example1.domen.BillEntity;
import rs.ac.bg.fon.silab.jdbc.example1.domen.CompanyEntity;
import rs.ac.bg.fon.silab.jdbc.example1.domen.ProductEntity;

/**
 * Runs against the database of db.properties, loaded from example1.sql.
 */
class ControllerTest {

    static CompanyEntity newCompany() throws Exception {
        CompanyEntity company = new CompanyEntity();
        company.setName("Test company");
        company.setAddress("First street 1");
        company.setVat("123");
        company.setIdentNumber("456");
        company.setCity(Controller.findCityByCode(21000L));
        // Returns the saved company, which the tests expect to carry its new id.
        return Controller.saveCompany(company);
    }

    @Test
    void seededCitiesAndProductsAreListed() throws Exception {
        assertTrue(Controller.getAllCities().stream().anyMatch(c -> c.getCode() == 11000L && c.getName().equals("Beograd")));
        assertTrue(Controller.getAllProducts().stream().anyMatch(p -> p.getName().equals("Pen") && p.getPrice() == 2.5));
        // An unknown code gives null rather than an exception.
        assertNull(Controller.findCityByCode(-1L));
    }

    @Test
    void newCompanyIsFoundListedAndUpdated() throws Exception {
        CompanyEntity company = newCompany();
        Long companyId = company.getCompanyId();

        CompanyTableModel model = new CompanyTableModel(Controller.getAllCompanies());
        // Relies on the newest company being listed last.
        int row = model.getRowCount() - 1;
        assertEquals(companyId, model.getValueAt(row, 0));
        assertEquals("Novi Sad", model.getValueAt(row, 5));

        CompanyEntity found = Controller.findCompanyByID(companyId);
        found.setAddress("Second street 2");
        Controller.saveCompany(found);
        assertEquals(companyId, found.getCompanyId());
        assertEquals("Second street 2", Controller.findCompanyByID(companyId).getAddress());
        // The model still holds the company loaded before the update, so its address is the old
        // one.
        assertEquals("First street 1", model.getCompany(row).getAddress());
    }

    @Test
    void billIsSavedWithItsItemsOrNotAtAll() throws Exception {
        CompanyEntity company = newCompany();
        BillTableModel model = new BillTableModel(new BillEntity());
        // Needs at least two seeded products; each gets its own row with quantity 2 and measure
        // pcs.
        for (ProductEntity product : Controller.getAllProducts().subList(0, 2)) {
            int row = model.getRowCount();
            model.addNewBillItem();
            model.setValueAt(product, row, 1);
            model.setValueAt("2", row, 3);
            model.setValueAt("pcs", row, 4);
        }
        BillEntity bill = model.getBill();
        bill.setCreatedDate(LocalDate.now());
        bill.setCreatedTime(LocalTime.now());
        bill.setCreatedUser("N/A");
        bill.setCompanyEntity(company);
        Controller.saveBill(bill);

        try (Connection connection = Controller.getConnection();
                PreparedStatement ps = connection.prepareStatement("SELECT b.amount, b.created_user, b.created_date, "
                        + "SUM(i.amount), COUNT(*), MIN(i.unit_measure) FROM bill b JOIN bill_item i "
                        + "ON i.bill_id = b.bill_id WHERE b.company_id = ? GROUP BY b.bill_id")) {
            ps.setLong(1, company.getCompanyId());
            ResultSet rs = ps.executeQuery();
            assertTrue(rs.next());
            assertEquals(bill.getAmount(), rs.getDouble(1));
            // The stored bill amount must equal the sum of its item amounts.
            assertEquals(rs.getDouble(1), rs.getDouble(4));
            assertEquals("N/A", rs.getString(2));
            assertEquals(LocalDate.now(), rs.getObject(3, LocalDate.class));
            assertEquals(2, rs.getInt(5));
            assertEquals("pcs", rs.getString(6));

            // an item without a product fails the save, and the bill row goes back with it
            CompanyEntity other = newCompany();
            bill.setCompanyEntity(other);
            // The same bill object is reused, now with a third item that has no product and a
            // different company, so any bill row found under that company could only come from
            // this failed save.
            model.addNewBillItem();
            assertThrows(NullPointerException.class, () -> Controller.saveBill(bill));
            ps.setLong(1, other.getCompanyId());
            assertFalse(ps.executeQuery().next());
        }
    }

}

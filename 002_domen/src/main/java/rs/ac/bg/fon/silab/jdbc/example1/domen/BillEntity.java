/*
 * Holds a bill's header and its items. The item list is created once and handed out by reference,
 * so callers add and remove items on it directly. The amount is a stored field, not computed from
 * the items, and keeping it equal to their sum is up to whoever sets it.
 */
package rs.ac.bg.fon.silab.jdbc.example1.domen;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

/**
 * A bill for one company; its item list is never null.
 */
public class BillEntity {

    private final List<BillItemlEntity> items = new ArrayList<>();
    private double amount;
    private LocalDate createdDate;
    private LocalTime createdTime;
    private String createdUser;
    /**
     * The company the bill is issued to; its id is what the stored bill row is looked up by.
     */
    private CompanyEntity companyEntity;

    public List<BillItemlEntity> getItems() {
        return items;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public LocalDate getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(LocalDate createdDate) {
        this.createdDate = createdDate;
    }

    public LocalTime getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(LocalTime createdTime) {
        this.createdTime = createdTime;
    }

    public String getCreatedUser() {
        return createdUser;
    }

    public void setCreatedUser(String createdUser) {
        this.createdUser = createdUser;
    }

    public CompanyEntity getCompanyEntity() {
        return companyEntity;
    }

    public void setCompanyEntity(CompanyEntity companyEntity) {
        this.companyEntity = companyEntity;
    }

}

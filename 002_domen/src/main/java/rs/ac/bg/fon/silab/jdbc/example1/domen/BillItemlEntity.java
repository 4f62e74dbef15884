/*
 * Holds one bill row. Nothing here links its fields: the amount is stored as set and is not
 * derived from the quantity and the product's price, and a new item has no product, no unit
 * measure, zero quantity and item id 0 until they are set.
 */
package rs.ac.bg.fon.silab.jdbc.example1.domen;

/**
 * One row of a bill: a product, its quantity and unit measure, and the row's amount.
 */
public class BillItemlEntity {

    private int itemId;
    private ProductEntity productEntity;
    private double amount;
    private double quantity;
    /**
     * Stays null until a measure is set.
     */
    private UnitMeasure unitMeasure;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public ProductEntity getProductEntity() {
        return productEntity;
    }

    public void setProductEntity(ProductEntity productEntity) {
        this.productEntity = productEntity;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public UnitMeasure getUnitMeasure() {
        return unitMeasure;
    }

    public void setUnitMeasure(UnitMeasure unitMeasure) {
        this.unitMeasure = unitMeasure;
    }

}

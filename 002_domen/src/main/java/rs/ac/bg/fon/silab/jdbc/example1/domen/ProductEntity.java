package rs.ac.bg.fon.silab.jdbc.example1.domen;

/**
 * A product with its unit price; shown by its name in the bill's product combo.
 */
public class ProductEntity {

    private Long productId;
    private String name;
    private double price;

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    @Override
    public String toString() {
        return name;
    }

}

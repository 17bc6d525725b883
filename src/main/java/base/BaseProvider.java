package base;

import product.Product;

/**
 * Provides the product for this device; subclasses may give another for newer devices.
 */
public class BaseProvider {
    public Product create() {
        return new Product();
    }
}

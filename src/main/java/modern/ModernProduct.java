package modern;

import product.Product;

/**
 * The product for newer SDK levels.
 */
public class ModernProduct extends Product {
}

package product;

/**
 * The product that a provider creates for devices below the newer SDK levels.
 */
public class Product {
}

/*
 * Holds one order type's display name and the sum of its item prices.
 */
package unnamed;

/**
 * <p>
 * 账单总结类
 * </p>
 */
public final class OrderTypeSummary {
    public String name;
    public Long total;
    
    public OrderTypeSummary(String name, Long total) {
        this.name = name;
        this.total = total;
    }
}

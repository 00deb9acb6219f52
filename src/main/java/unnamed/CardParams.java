/*
 * Paging and card-type filter that GetCardsUseCase reads through its model field.
 */
package unnamed;

public final class CardParams extends UseCaseParams {
    public Integer pageNo;
    public Integer pageSize;
    public Integer cardType;
}

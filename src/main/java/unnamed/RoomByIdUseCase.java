/*
 * Requests house images from HouseRepository for the room and tenant ids captured at construction,
 * once subscribed.
 */
package unnamed;

import rx.Observable;

public final class RoomByIdUseCase extends ObservableUseCase {
    private Long roomId;
    private Long tenantId;

    public RoomByIdUseCase(Long roomId, Long tenantId) {
        this.roomId = roomId;
        this.tenantId = tenantId;
    }

    @Override
    protected Observable buildObservable() {
        return HouseRepository.getInstance().getHouseImages(roomId, tenantId);
    }
}

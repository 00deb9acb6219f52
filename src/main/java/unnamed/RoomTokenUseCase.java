/*
 * Sends a cover update with the given token to HouseRepository for a room and tenant. The call is
 * built when subscribe asks for the Observable.
 */
package unnamed;

import rx.Observable;

public final class RoomTokenUseCase extends ObservableUseCase {
    private Long roomId;
    private Long tenantId;
    private String token;

    public RoomTokenUseCase(Long roomId, Long tenantId, String token) {
        this.roomId = roomId;
        this.tenantId = tenantId;
        this.token = token;
    }

    @Override
    protected Observable buildObservable() {
        return HouseRepository.getInstance().updateCover(roomId, tenantId, token);
    }
}

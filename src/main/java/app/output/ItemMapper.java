package app.output;

/**
 * The output part of the booked personal trainings model: the streams the trainings screens read
 * (see {@link AppModelFlags}).
 */
public interface ItemMapper {
}

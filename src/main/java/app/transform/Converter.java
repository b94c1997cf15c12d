package app.transform;

public interface Converter<I, O> {

}

package fm.qingting;

/**
 * 标记用注解
 */
public @interface MarkerAnnotation {

}

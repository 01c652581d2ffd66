package unnamed;

/**
 * The pages of this (internal) build: the default ones.
 */
public class InternalVoipPageFactory extends DefaultVoipPageFactory {
}

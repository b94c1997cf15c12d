/*
 * A plain, non-block text value whose length and literal are those of the wrapped string. toString
 * prints it as TextImpl{literal='...'} for debugging.
 */
package textnode;

public final class LiteralText implements LanguageRegistry.Text {

    public final String literal;

    public LiteralText(String literal) {
        this.literal = literal;
    }

    @Override
    public int length() {
        return literal.length();
    }

    @Override
    public boolean isBlock() {
        return false;
    }

    @Override
    public String getLiteral() {
        return literal;
    }

    @Override
    public String toString() {
        return "TextImpl{literal='" + literal + '\'' + '}';
    }
}

package DraneZo;

/* a key that a PbeKeySpec carries */
class CipherKey {
}

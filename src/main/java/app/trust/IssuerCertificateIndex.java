/*
 * Finds which of a fixed set of CA certificates signed a given certificate. The constructor groups
 * the CAs by subject name, keeping insertion order and collapsing equal certificates. findIssuer
 * takes the group whose subject equals the certificate's issuer name and returns the first member
 * whose public key verifies the certificate's signature. Matching by name alone is not enough
 * because several CAs can share a subject, so the signature check picks the right one.
 */
package app.trust;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import kotlin.jvm.internal.Intrinsics;

public final class IssuerCertificateIndex implements CertificateFinder {
    /**
     * Maps each subject X500Principal to the set of CA certificates with that subject; a set is
     * created only when a certificate is added to it, so no set is empty.
     */
    public final LinkedHashMap certificatesByIssuer;

    public IssuerCertificateIndex(X509Certificate... caCerts) {
        Intrinsics.checkNotNullParameter(caCerts, "caCerts");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (X509Certificate x509 : caCerts) {
            X500Principal subjectX500Principal = x509.getSubjectX500Principal();
            Intrinsics.checkNotNullExpressionValue(subjectX500Principal, "getSubjectX500Principal(...)");
            // The set is created the first time a subject appears, so two CAs with the same
            // subject, such as a re-issued CA with a new key, end up in one set.
            Object obj = linkedHashMap.get(subjectX500Principal);
            if (obj == null) {
                obj = new LinkedHashSet();
                linkedHashMap.put(subjectX500Principal, obj);
            }
            ((Set) obj).add(x509);
        }
        this.certificatesByIssuer = linkedHashMap;
    }

    @Override // app.trust.CertificateFinder
    public final X509Certificate findIssuer(X509Certificate x509Certificate) {
        Object obj = null;
        X500Principal issuerX500Principal = x509Certificate.getIssuerX500Principal();
        // If no CA has a subject equal to the certificate's issuer, the result is null and no
        // signature check runs.
        Set set = (Set) this.certificatesByIssuer.get(issuerX500Principal);
        if (set == null) {
            return null;
        }
        Iterator it = set.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            Certificate certificate = (X509Certificate) next;
            try {
                // verify throws when the candidate's key did not sign the certificate. The first
                // key that succeeds wins, and null is returned if none does.
                x509Certificate.verify(certificate.getPublicKey());
                obj = next;
                break;
            } catch (Exception e) {
                // not signed by this candidate, try the next one
            }
        }
        return (X509Certificate) obj;
    }

    /**
     * Two indexes are equal when their subject-to-set maps are equal. Map and set equality ignore
     * insertion order, and hashCode below is consistent with this.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof IssuerCertificateIndex) {
            return Intrinsics.areEqual(((IssuerCertificateIndex) obj).certificatesByIssuer, this.certificatesByIssuer);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.certificatesByIssuer.hashCode();
    }
}
